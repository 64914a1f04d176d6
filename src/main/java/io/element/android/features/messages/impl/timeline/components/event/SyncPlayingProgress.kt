/*
 * Copies the playback progress of the voice message that PlayingBadgeRepository currently tracks
 * into its playing-badge state, turning the progress ratio into an elapsed time from the message
 * duration. Nothing changes unless the event ids match, the button shows Pause and a badge value
 * already exists.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

internal suspend fun syncPlayingProgress(
  content: TimelineItemVoiceContent,
  state: VoiceMessageState,
) {
  val eventId = content.eventId
  val isCurrentPlaying = PlayingBadgeRepository.currentEventId() == eventId
  if (isCurrentPlaying) {
    val progressRatio = state.progress
    if (state.button == VoiceMessageState.Button.Pause) {
      val currentPlaying = PlayingBadgeRepository._currentPlaying
      val durationMs = content.duration.inWholeMilliseconds.toFloat()
      // E.g. a 30 000 ms message at ratio 0.25 gives 7 500 ms; toLong truncates any fraction.
      val currentPositionMs = (durationMs * progressRatio).toLong()
      val currentState = currentPlaying.value
      // Only an already playing badge gets its position and progress updated
      if (currentState != null) {
        currentPlaying.value = currentState.copy(
		      elapsedMs = currentPositionMs,
		      progress = progressRatio,
		    )
      }
    }
  }
}
