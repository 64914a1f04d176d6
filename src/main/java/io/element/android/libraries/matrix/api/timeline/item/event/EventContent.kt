package io.element.android.libraries.matrix.api.timeline.item.event

/** What a timeline event holds. */
sealed interface EventContent

/** A room message: its body and its message type. */
data class MessageContent(val body: String, val type: MessageType) : EventContent
