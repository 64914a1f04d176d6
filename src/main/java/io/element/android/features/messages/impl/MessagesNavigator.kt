package io.element.android.features.messages.impl

import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.matrix.api.core.EventId

/** Where the messages screen leads within the room's messages flow. */
interface MessagesNavigator {
    fun onForwardEventClick(eventId: EventId)

    fun onPreviewAttachments(attachments: List<Attachment.Media>)
}
