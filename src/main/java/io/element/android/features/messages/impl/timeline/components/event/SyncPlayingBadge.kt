/*
 * Only when PlayingBadgeRepository's current event id equals this voice message's id, pushes the
 * message's button state and a play/pause callback into the repository.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

internal suspend fun syncPlayingBadge(
  content: TimelineItemVoiceContent,
  state: VoiceMessageState,
) {
  val eventId = content.eventId
  val isCurrentPlaying = PlayingBadgeRepository.currentEventId() == eventId
  if (isCurrentPlaying) {
    // The lambda sends PlayPause to this message's own eventSink when run.
    PlayingBadgeRepository.updateState(
      state.button,
	    { state.eventSink(VoiceMessageEvents.PlayPause) },
	  )
  }
}
