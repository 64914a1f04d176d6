package io.element.android.libraries.matrix.ui.messages.reply

import io.element.android.libraries.matrix.api.core.EventId

/** The message that a message answers (or that the composer answers): who sent it and its text. */
data class InReplyToDetails(val eventId: EventId, val senderName: String, val text: String)
