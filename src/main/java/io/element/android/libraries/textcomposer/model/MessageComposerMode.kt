package io.element.android.libraries.textcomposer.model

import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails

/** What the composer's text will be: a new message, a message's new text, or an answer. */
sealed interface MessageComposerMode {
    data object Normal : MessageComposerMode

    data class Edit(val eventOrTransactionId: EventOrTransactionId, val content: String) : MessageComposerMode

    data class Reply(val replyToDetails: InReplyToDetails) : MessageComposerMode
}
