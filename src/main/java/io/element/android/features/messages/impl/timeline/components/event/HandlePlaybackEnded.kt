/*
 * Calls onPlaybackEnded once each time the voice state enters ended, latching hasHandledEndedState
 * across calls.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.runtime.MutableState
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

internal suspend fun handlePlaybackEnded(
  state: VoiceMessageState,
  onPlaybackEnded: () -> Unit,
  hasHandledEndedState: MutableState<Boolean>,
) {
  if (state.isEnded && !hasHandledEndedState.value) {
    hasHandledEndedState.value = true
    onPlaybackEnded()
  } else if (!state.isEnded) {
    // Clearing the latch lets the next ending fire again.
    hasHandledEndedState.value = false
  }
}
