/*
 * Calls one of three composables again, NewSettingDrawerView, RoomMemberSearchBar or
 * ClickableLinkText, with arguments captured at construction. Each constructor fixes classId and
 * spreads its arguments over the same generic fields, so one field holds different types per
 * branch. invoke casts each field back to the type its branch expects. The flags argument is
 * ignored; the stored changed value is forwarded instead.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.roomdetails.impl.members.SelectedSection
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.ui.components.UserRowKt
import kotlinx.collections.immutable.PersistentMap

// Shared restart lambda: classId selects which composable is called again with the captured arguments.
class NewSettingDrawerViewKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Only the constructors set classId (0, 1 or 2), and invoke sends any value other than 0 and 1
     * to ClickableLinkText.
     */
    val classId: Int
    /**
     * Holds a BuildMeta for 0, a SearchBarResultState for 1, and a MutableInteractionSourceImpl
     * for 2.
     */
    val state: Any?
    val text: String?
    val secondaryText: String?
    val flag: Boolean
    /**
     * Holds an AvatarData, the first Function1 handler or a Modifier, depending on the
     * constructor; handler, action, secondary and tertiary are shared the same way.
     */
    val extra: Any?
    val handler: Any?
    val action: Function<*>?
    val secondary: Any?
    val tertiary: Any?
    val changed: Int

    /**
     * The BuildMeta goes into state, and the three Function0 actions go into action, secondary and
     * tertiary in argument order.
     */
    constructor(
        buildMeta: BuildMeta?,
        text: String?,
        secondaryText: String?,
        flag: Boolean,
        avatarData: AvatarData?,
        callback: Function1<*, *>?,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        thirdAction: Function0<*>?,
        changed: Int,
    ) {
        classId = 0
        this.state = buildMeta
        this.text = text
        this.secondaryText = secondaryText
        this.flag = flag
        this.extra = avatarData
        this.handler = callback
        this.action = firstAction
        this.secondary = secondAction
        this.tertiary = thirdAction
        this.changed = changed
    }

    /**
     * Argument order differs from field order here: the second Function1 lands in action and the
     * Modifier in tertiary.
     */
    constructor(
        text: String?,
        searchBarResultState: SearchBarResultState?,
        flag: Boolean,
        secondaryText: String?,
        callback: Function1<*, *>?,
        firstHandler: Function1<*, *>?,
        secondHandler: Function1<*, *>?,
        selectedSection: SelectedSection?,
        modifier: Modifier?,
        changed: Int,
    ) {
        classId = 1
        this.text = text
        this.state = searchBarResultState
        this.flag = flag
        this.secondaryText = secondaryText
        this.handler = callback
        this.extra = firstHandler
        this.action = secondHandler
        this.secondary = selectedSection
        this.tertiary = modifier
        this.changed = changed
    }

    /**
     * Here handler holds a TextStyle rather than a callback, and tertiary holds the PersistentMap.
     */
    constructor(
        text: String?,
        interactionSource: MutableInteractionSourceImpl?,
        modifier: Modifier?,
        flag: Boolean,
        secondaryText: String?,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        textStyle: TextStyle?,
        persistentMap: PersistentMap<*, *>?,
        changed: Int,
    ) {
        classId = 2
        this.text = text
        this.state = interactionSource
        this.extra = modifier
        this.flag = flag
        this.secondaryText = secondaryText
        this.action = firstAction
        this.secondary = secondAction
        this.handler = textStyle
        this.tertiary = persistentMap
        this.changed = changed
    }

    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // Sets the lowest bit of changed, the bit the Compose runtime reads as a force
                // flag, before updateChangedFlags. For example, changed 4 is passed on as 5.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MessagesViewKt.NewSettingDrawerView(
                    state as BuildMeta?, text, secondaryText, flag, extra as AvatarData?,
                    handler as Function1<*, *>?, action as Function0<*>?, secondary as Function0<*>?,
                    tertiary as Function0<*>?, impl, updateChangedFlags
                )
            }
            1 -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // These casts must mirror the second constructor; a wrong type stored in a field
                // fails here, not at construction.
                val section = secondary as SelectedSection?
                val modifier = tertiary as Modifier?
                MessagesViewKt.RoomMemberSearchBar(
                    text, state as SearchBarResultState?, flag, secondaryText, handler as Function1<*, *>?,
                    extra as Function1<*, *>?, action as Function1<*, *>?, section, modifier, impl,
                    updateChangedFlags
                )
            }
            else -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // handler is read as a TextStyle only in this branch.
                val style = handler as TextStyle?
                val map = tertiary as PersistentMap<*, *>?
                UserRowKt.ClickableLinkText(
                    text, state as MutableInteractionSourceImpl?, extra as Modifier?, flag, secondaryText,
                    action as Function0<*>?, secondary as Function0<*>?, style, map, impl, updateChangedFlags
                )
            }
        }
        return Unit
    }
}
