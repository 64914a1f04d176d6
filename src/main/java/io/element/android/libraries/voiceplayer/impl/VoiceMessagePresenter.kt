/*
 * Turns a voice message, together with the media player that the factory gives every presenter,
 * into the state its view draws, and handles the view's events. A message is current only while
 * the player's media id equals its source URL. Only then do the player's position, duration and
 * playing flag apply; otherwise the view shows the message at rest with its own duration. The
 * first play fetches the file into the media cache through the image loader, then loads it into
 * the player at the chosen speed.
 */
package io.element.android.libraries.voiceplayer.impl

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import io.element.android.libraries.architecture.getMediaCacheFile
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** Makes the presenters of a room's voice messages; they share the session's player, so one plays at a time. */
class DefaultVoiceMessagePresenterFactory(private val context: Context, private val mediaPlayer: DefaultMediaPlayer) {
    /**
     * Every presenter gets the factory's mediaPlayer, so they all read and drive one player.
     */
    fun create(eventId: EventId?, mediaSource: MediaSource, filename: String, mimeType: String, duration: Duration) =
        VoiceMessagePresenter(context, mediaPlayer, eventId, mediaSource, filename, mimeType, duration)
}

/** A voice message's player: downloads it (as the timeline's media) on the first play, then plays, pauses, seeks and sets the speed. */
class VoiceMessagePresenter(
    private val context: Context,
    private val mediaPlayer: DefaultMediaPlayer,
    private val eventId: EventId?,
    private val mediaSource: MediaSource,
    private val filename: String,
    private val mimeType: String,
    private val duration: Duration,
) {
    @Composable
    fun present(): VoiceMessageState {
        val scope = rememberCoroutineScope()
        val playerState by mediaPlayer.state.collectAsState()
        var downloading by remember { mutableStateOf(false) }
        var failed by remember { mutableStateOf(false) }
        var speed by remember { mutableFloatStateOf(1f) }
        // The URL doubles as the player's media id, which setMedia sets below.
        val isCurrent = playerState.mediaId == mediaSource.url
        // When the player has no duration, or another message is loaded, the message's own
        // duration is used; for example, 30 s gives 30000.
        val durationMs = (if (isCurrent) playerState.duration else null) ?: duration.inWholeMilliseconds
        val positionMs = if (isCurrent) playerState.currentPosition else 0L
        // Checked in order. A message without an event id is disabled even while downloading, and
        // a failure shows Retry until a new attempt starts.
        val button = when {
            eventId == null -> VoiceMessageState.Button.Disabled
            downloading -> VoiceMessageState.Button.Downloading
            failed -> VoiceMessageState.Button.Retry
            isCurrent && playerState.isPlaying -> VoiceMessageState.Button.Pause
            else -> VoiceMessageState.Button.Play
        }

        // Rebuilt on each recomposition, so it acts on isCurrent and playerState as they were when
        // it was built.
        fun handle(event: VoiceMessageEvents) {
            when (event) {
                VoiceMessageEvents.PlayPause -> when {
                    isCurrent && playerState.isPlaying -> mediaPlayer.pause()
                    isCurrent -> mediaPlayer.play()
                    else -> scope.launch {
                        // Downloading wins over Retry in the button order until this attempt ends.
                        downloading = true
                        failed = false
                        val file = getMediaCacheFile(context.cacheDir, mediaSource.url)
                        // A file already in the cache is played without fetching it again.
                        if (!file.exists()) {
                            val request = ImageRequest.Builder(context).data(MediaRequestData(mediaSource, MediaRequestData.Kind.File(filename, mimeType))).build()
                            // The loader keeps the media in the cache; it isn't an image, so its result is not read.
                            SingletonImageLoader.get(context).execute(request)
                        }
                        downloading = false
                        // Success is judged only by whether the file exists afterwards; if the
                        // load stored nothing, the button shows Retry.
                        if (file.exists()) {
                            mediaPlayer.setMedia(mediaSource.url, file.toURI().toString())
                            // A speed chosen before playback is applied here, because
                            // SetPlaybackSpeed reaches the player only for the current message.
                            mediaPlayer.setPlaybackSpeed(speed)
                            mediaPlayer.play()
                        } else {
                            failed = true
                        }
                    }
                }
                is VoiceMessageEvents.Seek -> if (isCurrent) mediaPlayer.seekTo((event.position * durationMs).toLong())
                is VoiceMessageEvents.SetPlaybackSpeed -> {
                    // Kept even when the message is not current, so the next play starts at this
                    // speed.
                    speed = event.speed
                    if (isCurrent) mediaPlayer.setPlaybackSpeed(event.speed)
                }
            }
        }

        // While the message is current, the time counts up from the position; otherwise it shows
        // the full length. For example, 75000 ms gives 75 s, written 1:15.
        val seconds = (if (isCurrent) positionMs else durationMs) / 1000
        // Progress is the position over the duration, clamped to 0..1, or 0 when the duration is
        // 0. For example, 15000 of 30000 ms gives 0.5, and a Seek to 0.5 of that message moves to
        // 15000 ms.
        return VoiceMessageState(
            button = button,
            progress = if (durationMs > 0) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f,
            time = "%d:%02d".format(seconds / 60, seconds % 60),
            isEnded = isCurrent && playerState.isEnded,
            playbackSpeed = speed,
            eventSink = ::handle,
        )
    }
}
