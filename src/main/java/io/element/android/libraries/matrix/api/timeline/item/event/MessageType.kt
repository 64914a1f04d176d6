package io.element.android.libraries.matrix.api.timeline.item.event

/** The msgtype of a room message. */
sealed interface MessageType

/** A msgtype that the app has no type of its own for (io.pol.jitsi_call, say). */
data class OtherMessageType(val msgType: String, val body: String) : MessageType

/** A text message. */
data class TextMessageType(val body: String) : MessageType
