package io.element.android.libraries.matrix.api.timeline.item.event

/** What an event holds. */
sealed interface EventContent

/** A message, as edited last; inReplyTo names the message it answers. */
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

/** The kind of a message. */
sealed interface MessageType

data class TextMessageType(val body: String) : MessageType
