package io.element.android.libraries.mediaviewer.impl.gallery.ui

import io.element.android.libraries.mediaviewer.impl.model.MediaItem
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

/**
 * Pushes the button state of [voiceState] to [PlayingBadgeRepository] when [voice]
 * is the message that is currently playing.
 */
fun syncPlayingBadgeFromSheet(
    voice: MediaItem.Voice,
    voiceState: VoiceMessageState,
) {
    val playingEventId = PlayingBadgeRepository.currentEventId()
    val itemEventId = voice.eventId
    // Other items are left alone, so a sheet for a message that is not playing never overwrites
    // the shared badge state.
    if (playingEventId == itemEventId) {
        PlayingBadgeRepository.updateState(voiceState.button, { voiceState.eventSink(VoiceMessageEvents.PlayPause) })
    }
}
