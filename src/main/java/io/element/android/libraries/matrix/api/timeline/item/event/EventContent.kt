package io.element.android.libraries.matrix.api.timeline.item.event

/** What a timeline event holds. */
sealed interface EventContent

/** A room message, as edited last: its body and its message type; inReplyTo names the message it answers. */
data class MessageContent(
    val body: String,
    val inReplyTo: InReplyTo?,
    val isEdited: Boolean,
    val type: MessageType,
) : EventContent

/** A message that was removed. */
data object RedactedContent : EventContent

/** Any other event. */
data object UnknownContent : EventContent
