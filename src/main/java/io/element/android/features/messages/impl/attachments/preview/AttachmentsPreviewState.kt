package io.element.android.features.messages.impl.attachments.preview

import io.element.android.features.messages.impl.attachments.Attachment

/** The attachments to send, each with its quality, its size once made ready and its send state. */
data class AttachmentsPreviewState(
    val attachments: List<Attachment.Media>,
    val imageQualities: List<Int>,
    val videoQualities: List<Int>,
    val formattedSizes: List<String>,
    val sendActionStates: List<SendActionState>,
    /** The image being painted on, if any. */
    val drawingMedia: Attachment.Media?,
    val eventSink: (AttachmentsPreviewEvents) -> Unit,
)
