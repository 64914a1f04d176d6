/*
 * Wraps one ExoPlayer, built lazily on the main looper, behind a small API to load a media by id
 * and URI, play, pause, seek and set the speed. Every command and every player event recomputes a
 * State snapshot in a StateFlow. While playing, a coroutine on the main dispatcher refreshes that
 * snapshot every 100 ms, so the position keeps advancing. Because the player is bound to the main
 * looper, its methods are meant to be called on the main thread.
 */
package io.element.android.libraries.mediaplayer.impl

import android.content.Context
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Media3's player, made on the main thread when first used. */
class DefaultSimplePlayer(private val context: Context) {
    val player: ExoPlayer by lazy { ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build() }
}

/**
 * One player for the session's media: it plays one media at a time, named by its id, and tells where it
 * is, polling the position while it plays.
 */
class DefaultMediaPlayer(private val simplePlayer: DefaultSimplePlayer, private val scope: CoroutineScope) {
    data class State(val mediaId: String?, val isPlaying: Boolean, val isEnded: Boolean, val currentPosition: Long, val duration: Long?)

    private val _state = MutableStateFlow(State(null, isPlaying = false, isEnded = false, currentPosition = 0, duration = null))
    val state: StateFlow<State> = _state
    private var mediaId: String? = null
    private var ticker: Job? = null
    /**
     * The listener is attached on first access, so it is registered once per DefaultMediaPlayer.
     */
    private val player by lazy {
        simplePlayer.player.apply {
            addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) = update()
            })
        }
    }

    fun setMedia(mediaId: String, uri: String) {
        this.mediaId = mediaId
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        update()
    }

    fun play() {
        // An ended player restarts from 0 instead of staying at the end.
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
        player.play()
        update()
    }

    fun pause() {
        player.pause()
        update()
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
        update()
    }

    fun setPlaybackSpeed(speed: Float) = player.setPlaybackSpeed(speed)

    private fun update() {
        val ended = player.playbackState == Player.STATE_ENDED
        // playWhenReady counts as playing even while buffering; an ended player never counts as
        // playing.
        val playing = player.playWhenReady && !ended
        // C.TIME_UNSET, the player's marker for an unknown duration, becomes null.
        _state.value = State(mediaId, playing, ended, player.currentPosition, player.duration.takeIf { it != C.TIME_UNSET })
        // At most one ticker runs: it starts when playback begins and stops at the first update
        // that finds the player not playing.
        if (playing && ticker == null) {
            ticker = scope.launch(Dispatchers.Main) {
                while (true) {
                    delay(100)
                    update()
                }
            }
        } else if (!playing) {
            ticker?.cancel()
            ticker = null
        }
    }
}
