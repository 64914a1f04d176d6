/*
 * Builds the overflow menu of the room details top bar, with two modes chosen by classId. Mode 0
 * draws a menu icon button and a dropdown. The dropdown's open state lives in the shared
 * showMenuDelegate. Its content is a new instance of this class in mode 1 that carries the same
 * callbacks and state. Mode 1 emits the menu items: edit and admin entries when showEdit is set,
 * one entry that always appears, and a block or unblock entry for direct chats. Click lambdas are
 * cached in the composition, and those keyed on a callback are rebuilt when that callback changes.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Modifier$Companion`
import io.element.android.features.messages.impl.`MessagesViewKt$MessagesViewTopBar$5$3$$ExternalSyntheticLambda1`
import io.element.android.features.messages.impl.timeline.`TimelineViewKt$$ExternalSyntheticLambda7`
import io.element.android.libraries.designsystem.components.list.`SingleSelectionListItemKt$$ExternalSyntheticLambda7`
import io.element.android.libraries.designsystem.theme.components.DropdownMenuKt
import kotlin.UnsignedKt
import kotlin.collections.MapsKt__MapsKt

// classId 0 renders the top bar actions (menu button and dropdown), classId 1 renders the dropdown items.
class `RoomDetailsViewKt$RoomDetailsTopBar$4` private constructor(
    private val classId: Int,
    private val showMenuDelegate: MutableState<Boolean>?,
    private val showEdit: Boolean,
    private val onActionClick: Function1<Any?, Unit>?,
    private val onAdminSetting: Function0<Unit>?,
    private val isDm: Boolean,
    private val isDmUserBlocked: Boolean,
    private val onUnblockUser: Function0<Unit>?,
    private val onBlockUser: Function0<Unit>?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds mode 0, the top bar actions. The two secondary constructors differ only in where
     * showMenuDelegate sits in the parameter list, which lets both overloads exist side by side.
     */
    constructor(
        showMenuDelegate: MutableState<Boolean>?,
        showEdit: Boolean,
        onActionClick: Function1<Any?, Unit>?,
        onAdminSetting: Function0<Unit>?,
        isDm: Boolean,
        isDmUserBlocked: Boolean,
        onUnblockUser: Function0<Unit>?,
        onBlockUser: Function0<Unit>?,
    ) : this(
        0,
        showMenuDelegate,
        showEdit,
        onActionClick,
        onAdminSetting,
        isDm,
        isDmUserBlocked,
        onUnblockUser,
        onBlockUser,
    )

    /**
     * Builds mode 1, the dropdown items. Mode 0 calls this with its own fields, so both modes
     * share one MutableState and the same callbacks.
     */
    constructor(
        showEdit: Boolean,
        onActionClick: Function1<Any?, Unit>?,
        onAdminSetting: Function0<Unit>?,
        isDm: Boolean,
        isDmUserBlocked: Boolean,
        onUnblockUser: Function0<Unit>?,
        onBlockUser: Function0<Unit>?,
        showMenuDelegate: MutableState<Boolean>?,
    ) : this(
        1,
        showMenuDelegate,
        showEdit,
        onActionClick,
        onAdminSetting,
        isDm,
        isDmUserBlocked,
        onUnblockUser,
        onBlockUser,
    )

    /**
     * Runs as the composable body: p2 is the Composer and p3 the changed bit flags, while p1 is
     * read by neither mode. Both modes return Unit, whether they emit content or skip.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Skips only when the flags masked with 17 equal 16 and the composer allows
                // skipping. For example, changed 16 gives 16 and 17 = 16, so the previous output
                // is kept. Changed 17 gives 17, so the body runs again.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Mask 13 sets bits 0, 2 and 3, so start, end and bottom stay at their
                    // defaults and only the top padding of 40 is applied.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(`Modifier$Companion`.`$$INSTANCE`, 0.0f, 40f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-84721171)
                    // On first composition rememberedValue returns Composer.Empty, so the
                    // open-menu lambda is built once and stored, and later passes reuse it. It
                    // captures showMenu but is not keyed on it, so a different state object passed
                    // in later would not reach this cached lambda.
                    var openMenu = composer.rememberedValue()
                    val empty = `Composer$Companion`.Empty
                    val showMenu = this.showMenuDelegate
                    if (openMenu === empty) {
                        openMenu = `ContentPagerViewKt$$ExternalSyntheticLambda7`(showMenu, 27)
                        composer.updateRememberedValue(openMenu)
                    }
                    // Closes the replace group opened just above. Start and end calls must pair,
                    // or the slot positions of everything after them shift.
                    composer.end(false)
                    MapsKt__MapsKt.IconButton(
                        openMenu as Function0<Unit>,
                        modifier,
                        false,
                        null,
                        null,
                        `ComposableSingletons$RoomDetailsViewKt`.lambda_5,
                        composer,
                        196662,
                        28
                    )
                    // Reading the state's value during composition makes this body recompose when
                    // the menu opens or closes. showMenuDelegate must be non-null in mode 0, or
                    // the !! throws.
                    val expanded = showMenu!!.value
                    composer.startReplaceGroup(-84709943)
                    // Caches the dismiss lambda the same way as the open lambda, under its own
                    // group key, so the two cached values never collide.
                    var dismissMenu = composer.rememberedValue()
                    if (dismissMenu === empty) {
                        dismissMenu = `ContentPagerViewKt$$ExternalSyntheticLambda7`(showMenu, 28)
                        composer.updateRememberedValue(dismissMenu)
                    }
                    composer.end(false)
                    // rememberComposableLambda keeps one remembered wrapper under key 1703357321
                    // for the mode 1 body, so the dropdown receives the same content object across
                    // recompositions.
                    DropdownMenuKt.DropdownMenu_ILWXrKs(
                        expanded,
                        dismissMenu as Function0<Unit>,
                        null,
                        0L,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1703357321,
                            `RoomDetailsViewKt$RoomDetailsTopBar$4`(this.showEdit, this.onActionClick, this.onAdminSetting, this.isDm, this.isDmUserBlocked, this.onUnblockUser, this.onBlockUser, showMenu),
                            composer
                        ),
                        composer,
                        196656
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Uses the same skip rule as mode 0, because this body has the same
                // three-parameter shape.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This outer group wraps the optional edit and admin items, so toggling
                    // showEdit does not shift the slots of the items that follow. It is closed
                    // right after the if block.
                    composer.startReplaceGroup(2115556090)
                    val empty = `Composer$Companion`.Empty
                    val showMenu = this.showMenuDelegate
                    val actionClick = this.onActionClick
                    if (this.showEdit) {
                        composer.startReplaceGroup(2115561021)
                        // changed() records actionClick in the slot table. If the callback
                        // instance differs from the last pass, the cached handler is rebuilt
                        // together with showMenu, so it never calls a stale callback.
                        val actionChanged = composer.changed(actionClick)
                        var editClick = composer.rememberedValue()
                        if (actionChanged || editClick === empty) {
                            editClick = `SingleSelectionListItemKt$$ExternalSyntheticLambda7`(3, showMenu, actionClick)
                            composer.updateRememberedValue(editClick)
                        }
                        composer.end(false)
                        UnsignedKt.DropdownMenuItem(
                            `ComposableSingletons$RoomDetailsViewKt`.lambda_6,
                            editClick as Function0<Unit>,
                            null,
                            null,
                            null,
                            false,
                            null,
                            composer,
                            6,
                            124
                        )
                        // The admin item is keyed on onAdminSetting and cached the same way, and
                        // it also captures showMenu.
                        composer.startReplaceGroup(2115576943)
                        val adminSetting = this.onAdminSetting
                        val adminChanged = composer.changed(adminSetting)
                        var adminClick = composer.rememberedValue()
                        if (adminChanged || adminClick === empty) {
                            adminClick = `MessagesViewKt$MessagesViewTopBar$5$3$$ExternalSyntheticLambda1`(adminSetting, showMenu, 8)
                            composer.updateRememberedValue(adminClick)
                        }
                        composer.end(false)
                        UnsignedKt.DropdownMenuItem(
                            `ComposableSingletons$RoomDetailsViewKt`.lambda_7,
                            adminClick as Function0<Unit>,
                            null,
                            null,
                            null,
                            false,
                            null,
                            composer,
                            6,
                            124
                        )
                    }
                    composer.end(false)
                    composer.startReplaceGroup(2115593110)
                    // This item is emitted whatever showEdit is. It is keyed on the same action
                    // callback as the edit item but uses handler variant 4.
                    val actionChanged = composer.changed(actionClick)
                    var itemClick = composer.rememberedValue()
                    if (actionChanged || itemClick === empty) {
                        itemClick = `SingleSelectionListItemKt$$ExternalSyntheticLambda7`(4, showMenu, actionClick)
                        composer.updateRememberedValue(itemClick)
                    }
                    composer.end(false)
                    UnsignedKt.DropdownMenuItem(
                        `ComposableSingletons$RoomDetailsViewKt`.lambda_8,
                        itemClick as Function0<Unit>,
                        null,
                        null,
                        null,
                        false,
                        null,
                        composer,
                        6,
                        124
                    )
                    // The block or unblock entry appears only for direct chats. Its label is mode
                    // 0 of RoomDetailsViewKt$RoomDetailsTopBar$4$3$4, which picks its text from
                    // the blocked flag.
                    if (this.isDm) {
                        val blocked = this.isDmUserBlocked
                        val blockLabel = ThreadMap_jvmKt.rememberComposableLambda(-941274197, `RoomDetailsViewKt$RoomDetailsTopBar$4$3$4`(blocked, 0), composer)
                        composer.startReplaceGroup(2115607984)
                        val unblockUser = this.onUnblockUser
                        val blockUser = this.onBlockUser
                        // Non-short-circuit or makes all three changed() calls run on every pass,
                        // because each call reads and writes its own slot. With ||, a true first
                        // result would skip the later calls and misalign their slots. A change to
                        // the flag or to either callback rebuilds the handler.
                        val blockChanged = composer.changed(blocked) or composer.changed(unblockUser) or composer.changed(blockUser)
                        var blockClick = composer.rememberedValue()
                        if (blockChanged || blockClick === empty) {
                            // The handler captures the blocked flag, both callbacks and showMenu,
                            // so it must be rebuilt whenever any of the first three changes.
                            blockClick = `TimelineViewKt$$ExternalSyntheticLambda7`(blocked, unblockUser, blockUser, showMenu, 1)
                            composer.updateRememberedValue(blockClick)
                        }
                        composer.end(false)
                        UnsignedKt.DropdownMenuItem(
                            blockLabel,
                            blockClick as Function0<Unit>,
                            null,
                            null,
                            null,
                            false,
                            null,
                            composer,
                            6,
                            124
                        )
                    }
                }
                return Unit
            }
        }
    }
}
