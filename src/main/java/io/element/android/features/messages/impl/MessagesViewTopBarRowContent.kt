/*
 * Builds the trailing row of a room top bar as a horizontally and vertically centred Row node.
 * Depending on the room flags, it shows a call item and a menu icon button. It keeps two
 * remembered states, a showMenu flag and an offset, and passes both to the icon button's content.
 * Each action callback from the constructor is wrapped so that it runs and then sets showMenu to
 * false. These wrappers, the dismiss handler and the current showMenu value go to the popup menu.
 */
@file:Suppress("UNCHECKED_CAST")

package io.element.android.features.messages.impl

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButtonKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import coil3.disk.`UtilsKt$$ExternalSyntheticLambda0`
import com.bumble.appyx.core.node.`Node$Compose$1`
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.matrix.impl.poll.PollKindKt

/**
 * Captures room flags, call state and action callbacks; invoke reads them on each composition, so
 * different values produce different output only through a new instance.
 */
class `MessagesViewKt$MessagesViewTopBar$2$3`(
    private val isSpecialChannel: Boolean,
    private val isChannelRoom: Boolean,
    private val isSavedMessageRoom: Boolean,
    private val isDm: Boolean,
    private val roomCallState: RoomCallState,
    private val onJoinCallClick: () -> Unit,
    private val isNotificationEnabled: Boolean,
    private val muteUnMute: () -> Unit,
    private val leave: () -> Unit,
    private val clearCache: () -> Unit,
) : Function3<RowScope, ComposerImpl, Int, Unit> {
    override operator fun invoke(
        scope: RowScope,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Skips the whole row when the change flags report no change and the composer allows
        // skipping; the early return leaves the existing node as it was.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Row with centered arrangement and vertically centered children
        val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalScope()
        val modifier = Actual_jvmKt.materializeModifier(composer, Modifier)
        // Creates the row node on first composition and reuses it afterwards, then sets its
        // measure policy, locals, key hash and modifier.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is written only on insertion or when the stored hash differs.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                compoundKeyHash,
                composer,
                compoundKeyHash,
                ComposeUiNode.SetCompositeKeyHash,
            )
        }
        AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.SetModifier)
        composer.startReplaceGroup(-1282459379)
        // The call item appears only when the room is none of special channel, channel room or
        // saved-messages room, e.g. a DM shows it and a channel does not.
        if (!isSpecialChannel && !isChannelRoom && !isSavedMessageRoom) {
            PollKindKt.CallMenuItem(isDm, roomCallState, onJoinCallClick, null, composer, 0)
        }

        var rememberedShowMenu = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(-1282448302, composer, false)
        if (rememberedShowMenu == Composer.Empty) {
            // NeverEqualPolicy treats every write as a change, so assigning false when already
            // false still notifies readers.
            rememberedShowMenu = AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            composer.updateRememberedValue(rememberedShowMenu)
        }
        val showMenu = rememberedShowMenu as MutableState<Boolean>

        var rememberedOffset = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(-1282445928, composer, false)
        if (rememberedOffset == Composer.Empty) {
            // Offset starts at Offset.Zero and is handed only to the icon button's content here.
            rememberedOffset = AnchoredGroupPath.mutableStateOf(Offset.Zero, NeverEqualPolicy.`INSTANCE$3`)
            composer.updateRememberedValue(rememberedOffset)
        }
        val offset = rememberedOffset as MutableState<*>
        composer.end(false)

        composer.startReplaceGroup(-1282443125)
        // Special channels get no menu button, though the popup menu is still composed with the
        // current flag.
        if (!isSpecialChannel) {
            composer.startReplaceGroup(-1282441774)
            var onMenuClick = composer.rememberedValue()
            if (onMenuClick == Composer.Empty) {
                // Click handler is created once, with no keys, and reused on every composition.
                onMenuClick = `UtilsKt$$ExternalSyntheticLambda0`(10)
                composer.updateRememberedValue(onMenuClick)
            }
            composer.end(false)
            IconButtonKt.IconButton(
                onMenuClick as () -> Unit,
                null,
                false,
                null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1083102428,
                    `Node$Compose$1`(offset, 15, showMenu),
                    composer,
                ),
                composer,
                24582,
                14,
            )
        }
        composer.end(false)
        // Reading showMenu.value here subscribes this scope, so any write recomposes the row and
        // passes the new flag to the popup.
        val flag = showMenu.value

        composer.startReplaceGroup(-1282410302)
        val joinCallChanged = composer.changed(onJoinCallClick)
        var joinCall = composer.rememberedValue()
        // Rebuilt only when onJoinCallClick changes; showMenu is the same remembered instance each
        // time, so capturing it stays valid.
        if (joinCallChanged || joinCall == Composer.Empty) {
            joinCall = {
                onJoinCallClick()
                showMenu.value = false
            }
            composer.updateRememberedValue(joinCall)
        }
        composer.end(false)

        composer.startReplaceGroup(-1282406179)
        val muteChanged = composer.changed(muteUnMute)
        var showButtonMute = composer.rememberedValue()
        if (muteChanged || showButtonMute == Composer.Empty) {
            // Mute wrapper follows the same pattern: run the action, then set showMenu to false.
            showButtonMute = {
                muteUnMute()
                showMenu.value = false
            }
            composer.updateRememberedValue(showButtonMute)
        }
        var menuToggleMute = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(-1282395032, composer, false)
        if (menuToggleMute == Composer.Empty) {
            // Separate handler created once with no keys, passed right after the mute wrapper.
            menuToggleMute = `UtilsKt$$ExternalSyntheticLambda0`(10)
            composer.updateRememberedValue(menuToggleMute)
        }
        composer.end(false)

        composer.startReplaceGroup(-1282402280)
        val leaveChanged = composer.changed(leave)
        var leaveShowMenu = composer.rememberedValue()
        if (leaveChanged || leaveShowMenu == Composer.Empty) {
            // Leave wrapper runs leave and then sets showMenu to false, and is rebuilt only when
            // leave changes.
            leaveShowMenu = {
                leave()
                showMenu.value = false
            }
            composer.updateRememberedValue(leaveShowMenu)
        }
        var dismissMenu = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(-1282394159, composer, false)
        if (dismissMenu == Composer.Empty) {
            // Dismiss only clears the flag; it is created once since showMenu keeps the same
            // identity.
            dismissMenu = {
                showMenu.value = false
            }
            composer.updateRememberedValue(dismissMenu)
        }
        composer.end(false)

        // clearCache is passed without a wrapper, so calling it does not itself reset showMenu.
        ShareViewKt.RoomPolPopupMenu(
            roomCallState,
            isChannelRoom,
            isDm,
            isNotificationEnabled,
            joinCall as () -> Unit,
            showButtonMute as () -> Unit,
            menuToggleMute as () -> Unit,
            leaveShowMenu as () -> Unit,
            clearCache,
            flag,
            dismissMenu as () -> Unit,
            composer,
            0x180000,
            6,
        )
        // Closes the row node opened by startReusableNode.
        composer.end(true)
    }
}
