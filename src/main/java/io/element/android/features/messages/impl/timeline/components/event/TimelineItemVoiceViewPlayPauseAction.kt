/*
 * A no-argument function that, when invoked, passes its stored content, room id, sender name and
 * send time to state.playPause.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

public class TimelineItemVoiceViewPlayPauseAction(
  @JvmField
  val state: VoiceMessageState,
  @JvmField
  val content: TimelineItemVoiceContent,
  val roomId: RoomId?,
  @JvmField
  val senderName: String?,
  @JvmField
  val sentTimeMillis: Long,
) : Function0<Unit> {
  override fun invoke() {
    state.playPause(
		  content,
		  roomId,
		  senderName,
		  sentTimeMillis,
	  )
  }
}
