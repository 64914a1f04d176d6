/*
 * Plays voice messages in the timeline and keeps one shared playing badge in step with the message
 * that plays. The play/pause extension pauses the badge's current message and forwards the press
 * to this message's player. When the press starts playback, it also registers this message with
 * the badge. The composable restarts effects as the state's ending, button and progress change,
 * and sends slider moves to the player as a fraction and to the caller in milliseconds.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.designsystem.theme.components.CircularProgressIndicator
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.mediaviewer.impl.gallery.ui.CurrentPlayingState
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlaybackSpeed
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.mediaviewer.impl.gallery.ui.VoiceBadgeData
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState
import ir.lannoren.messenger.R

/**
 * Plays or pauses the message; a message that starts playing becomes the badge's. The one that
 * played pauses at once, not only when this one has loaded and takes the player: the badge shows
 * the message that plays.
 */
fun VoiceMessageState.playPause(content: TimelineItemVoiceContent, roomId: RoomId?, senderName: String?, sentTimeMillis: Long) {
    // Both checks read button from this receiver as it was before the event is sent, so each tests
    // whether this press starts playback.
    if (button == VoiceMessageState.Button.Play) PlayingBadgeRepository.pause()
    eventSink(VoiceMessageEvents.PlayPause)
    // Only a message with a room and an event id gets the badge; one without an event id still
    // plays, but the badge does not show it.
    if (button == VoiceMessageState.Button.Play && roomId != null && content.eventId != null) {
        // The speed is set before play so the badge shows this message's speed from the start.
        PlayingBadgeRepository.speed.value = PlaybackSpeed.of(playbackSpeed)
        PlayingBadgeRepository.play(
            CurrentPlayingState(roomId, content.eventId, VoiceBadgeData(senderName.orEmpty(), content.duration.inWholeMilliseconds), 0, progress),
        )
    }
}

/** A voice message: play/pause, how far it has played (a slider that seeks), the time, and its speed. */
@Composable
fun TimelineItemVoiceView(
    state: VoiceMessageState,
    content: TimelineItemVoiceContent,
    onEvent: (VoiceMessageEvents) -> Unit,
    onPlaybackEnded: () -> Unit,
    onSeek: (Long) -> Unit,
    modifier: Modifier = Modifier,
    sendState: LocalEventSendState? = null,
    roomId: RoomId? = null,
    sentTimeMillis: Long = 0,
    senderName: String? = null,
) {
    // Remembered across recompositions and handed with onPlaybackEnded to the ending handler, so
    // its value outlives each restart of that effect.
    val hasHandledEndedState = remember { mutableStateOf(false) }
    LaunchedEffect(state.isEnded) { handlePlaybackEnded(state, onPlaybackEnded, hasHandledEndedState) }
    // Each effect is cancelled and restarted whenever its key changes, so the badge and progress
    // sync run again for each new button or progress value.
    LaunchedEffect(state.button) { syncPlayingBadge(content, state) }
    LaunchedEffect(state.progress) { syncPlayingProgress(content, state) }
    Row(modifier.width(240.dp), verticalAlignment = Alignment.CenterVertically) {
        // Disabled while the message has any local send state, and while the player is disabled or
        // downloading.
        IconButton(
            onClick = TimelineItemVoiceViewPlayPauseAction(state, content, roomId, senderName, sentTimeMillis),
            enabled = sendState == null && state.button != VoiceMessageState.Button.Disabled && state.button != VoiceMessageState.Button.Downloading,
        ) {
            // A spinner replaces the icon while downloading; the button is disabled then, so taps
            // do nothing.
            if (state.button == VoiceMessageState.Button.Downloading) {
                CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                val isPause = state.button == VoiceMessageState.Button.Pause
                Icon(
                    if (isPause) R.drawable.ic_compound_pause_solid else R.drawable.ic_compound_play_solid,
                    contentDescription = stringResource(if (isPause) R.string.a11y_pause else R.string.a11y_play),
                )
            }
        }
        Column(Modifier.weight(1f)) {
            // The slider keeps its default 0 to 1 range, so progress is a fraction. A move to 0.25
            // of an 8-second message sends Seek(0.25) to the player and 2000 ms to onSeek.
            Slider(
                value = state.progress,
                onValueChange = {
                    onEvent(VoiceMessageEvents.Seek(it))
                    onSeek((it * content.duration.inWholeMilliseconds).toLong())
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Row {
                Text(state.time, fontSize = 12.sp)
                Spacer(Modifier.weight(1f))
                // A tap sets the next speed on the player. It sets it on the badge only when the
                // badge holds this message's event id, so another message's badge keeps its own
                // speed.
                val speed = PlaybackSpeed.of(state.playbackSpeed)
                Text(speed.getDisplayText(), fontSize = 12.sp, modifier = Modifier.clickable {
                    state.onSetPlaybackSpeed(speed.next().value)
                    if (PlayingBadgeRepository.currentEventId() == content.eventId) PlayingBadgeRepository.speed.value = speed.next()
                })
            }
        }
    }
}
