package io.element.android.libraries.mediaviewer.impl.gallery.ui

import io.element.android.libraries.mediaviewer.impl.model.MediaItem
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

/**
 * Copies the progress of a paused [voiceState] and the matching elapsed time into
 * [PlayingBadgeRepository] when [voice] is the message that is currently playing.
 */
fun syncPlayingProgressFromSheet(
    voice: MediaItem.Voice,
    voiceState: VoiceMessageState,
) {
    val playingEventId = PlayingBadgeRepository.currentEventId()
    val itemEventId = voice.eventId

    if (playingEventId != itemEventId) return

    if (voiceState.button == VoiceMessageState.Button.Pause) {
        val durationMs = PlayingBadgeRepository._currentPlaying.value?.data?.durationMs ?: 0L
        // Progress is a fraction of the duration: 0.25 of 60000 ms gives 15000 ms, and toLong
        // drops any fraction. A missing or zero duration gives 0.
        val calculatedTime = if (durationMs > 0) {
            (voiceState.progress * durationMs).toLong()
        } else {
            0L
        }
        // Nothing is written when no item is current. Progress is still copied when the time fell
        // back to 0.
        PlayingBadgeRepository._currentPlaying.value?.let { state ->
            PlayingBadgeRepository._currentPlaying.value = state.copy(
                currentTimeMs = calculatedTime,
                progress = voiceState.progress,
            )
        }
    }
}
