package io.element.android.libraries.mediaviewer.impl.gallery.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.voiceplayer.api.VoiceMessageState
import ir.lannoren.messenger.R
import kotlinx.coroutines.flow.MutableStateFlow

data class VoiceBadgeData(val senderName: String, val durationMs: Long)

/** The voice message that plays, for the floating badge: where it is, whose it is and how far it has played. */
data class CurrentPlayingState(val roomId: RoomId, val eventId: EventId, val data: VoiceBadgeData, val elapsedMs: Long, val progress: Float)

/** The speeds that a voice message plays at, in the order a tap goes through them. */
enum class PlaybackSpeed(val value: Float) {
    Normal(1f), OneAndHalf(1.5f), Twice(2f), Half(0.5f);

    fun getDisplayText() = (if (value % 1f == 0f) value.toInt().toString() else value.toString()) + "x"

    fun next() = entries[(ordinal + 1) % entries.size]

    companion object {
        fun of(value: Float) = entries.firstOrNull { it.value == value } ?: Normal
    }
}

/** The voice message that plays now, which the badge shows, with its button and its play/pause. */
object PlayingBadgeRepository {
    val _currentPlaying = MutableStateFlow<CurrentPlayingState?>(null)
    val button = MutableStateFlow(VoiceMessageState.Button.Play)
    val speed = MutableStateFlow(PlaybackSpeed.Normal)
    private var onPlayPause: () -> Unit = {}

    fun currentEventId(): EventId? = _currentPlaying.value?.eventId

    fun updateState(button: VoiceMessageState.Button, onPlayPause: () -> Unit) {
        this.button.value = button
        this.onPlayPause = onPlayPause
    }

    fun play(state: CurrentPlayingState) {
        _currentPlaying.value = state
    }

    fun clear() {
        _currentPlaying.value = null
    }

    /** Pauses the message that plays, if one does. */
    fun pause() {
        if (button.value == VoiceMessageState.Button.Pause) onPlayPause()
    }
}

@Composable
fun VoiceBadgeControlIcon(button: VoiceMessageState.Button, onPlayPause: () -> Unit) {
    val isPause = button == VoiceMessageState.Button.Pause
    IconButton(onClick = onPlayPause, modifier = Modifier.size(32.dp)) {
        Icon(
            if (isPause) R.drawable.ic_compound_pause_solid else R.drawable.ic_compound_play_solid,
            contentDescription = stringResource(if (isPause) R.string.a11y_pause else R.string.a11y_play),
            tint = ElementAppColors.PrimaryAppColor,
        )
    }
}

@Composable
fun VoiceBadgeProgress(state: CurrentPlayingState) =
    LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth().height(2.dp), color = ElementAppColors.PrimaryAppColor)

/** The floating badge of the voice message that plays, while one does. */
@Composable
fun VoiceBadge(onViewInTimeline: (RoomId, EventId) -> Unit, modifier: Modifier = Modifier) {
    val current by PlayingBadgeRepository._currentPlaying.collectAsState()
    val button by PlayingBadgeRepository.button.collectAsState()
    val speed by PlayingBadgeRepository.speed.collectAsState()
    current?.let { state ->
        Column(modifier.fillMaxWidth()) {
            VoiceBadgeCardContent(state, button, speed, onViewInTimeline, ElementTheme.colors.bgCanvasDefault)
        }
    }
}
