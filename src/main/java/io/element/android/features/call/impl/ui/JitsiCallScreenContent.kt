package io.element.android.features.call.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

/**
 * Content for the animated connecting overlay, showing the remote participant's name and avatar.
 */
@Composable
internal fun ConnectingOverlayContent(state: JitsiCallScreenState) {
    // Keyed on the whole state, so the callback is rebuilt whenever any field changes, including
    // the call duration.
    val onCancel = remember(state) { { state.eventSink(JitsiCallScreenEvents.EndCall) } }
    ConnectingOverlay(state.remoteDisplayName, state.remoteAvatarUrl, onCancel)
}

/**
 * Content for the top-center status pill.
 * While connected shows the name with the participant count (group calls) and the call duration,
 * or a waiting note until the remote participant joins; while reconnecting shows a reconnecting note.
 */
@Composable
internal fun StatusPillContent(state: JitsiCallScreenState) {
    val label = when (state.connectionStatus) {
        ConnectionStatus.Connected -> {
            // Until the remote side joins, only the waiting note shows, with no count or duration.
            // Group calls then add one to the remote count for the local user (2 remote → 3).
            if (!state.isRemoteParticipantJoined) {
                // This branch skips convertToPersianNumber, so any digits in the name stay as they
                // are.
                state.remoteDisplayName + " • در انتظار پاسخ..."
            } else if (!state.isDm) {
                (state.remoteDisplayName + " • " + (state.remoteParticipantCount + 1) + " نفر • " +
                    state.callDurationSeconds.formatCallDuration()).convertToPersianNumber()
            } else {
                (state.remoteDisplayName + " • " + state.callDurationSeconds.formatCallDuration()).convertToPersianNumber()
            }
        }
        // While reconnecting, the name is dropped and only the note shows.
        ConnectionStatus.Reconnecting -> "در حال اتصال مجدد..."
        else -> state.remoteDisplayName
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(PillBackground)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        // One line with an ellipsis keeps the pill's height fixed; long names get cut off.
        Text(
            text = label,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTypographyTokens.fontBodySmRegular,
        )
    }
}
