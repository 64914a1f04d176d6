/*
 * Re-runs a call menu item with the arguments it captured, taking the composer from the first
 * argument. lambdaId 0 calls AudioCallMenuItem, and any other id calls CallMenuItem.
 */
package io.element.android.features.messages.impl.timeline.components

import androidx.activity.EdgeToEdgeBase
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import io.element.android.features.roomcall.api.RoomCallState

/**
 * Re-invokes the call menu item composables when they are restarted.
 */
class CallMenuItemRestartLambda(
    val isRoomDm: Boolean,
    val roomCallState: RoomCallState,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val lambdaId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The captured flags get their lowest bit set before updateChangedFlags, so
                // changed = 16 goes in as 17. Both branches repeat this same step.
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                EdgeToEdgeBase.AudioCallMenuItem(isRoomDm, roomCallState, onClick, modifier, composer, updatedFlags)
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                EdgeToEdgeBase.CallMenuItem(isRoomDm, roomCallState, onClick, modifier, composer, updatedFlags)
                return Unit
            }
        }
    }
}
