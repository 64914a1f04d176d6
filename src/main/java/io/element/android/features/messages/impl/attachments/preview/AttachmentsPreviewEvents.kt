package io.element.android.features.messages.impl.attachments.preview

import android.net.Uri
import io.element.android.features.messages.impl.attachments.Attachment

sealed interface AttachmentsPreviewEvents {
    data object SendAttachment : AttachmentsPreviewEvents

    data object CancelAndDismiss : AttachmentsPreviewEvents

    /** The send's failure was seen: the attachment waits to be sent again. */
    data object CancelAndClearSendState : AttachmentsPreviewEvents

    data class OnQualityChanged(val quality: Int, val index: Int) : AttachmentsPreviewEvents

    data class OnVideoQualityChanged(val quality: Int, val index: Int) : AttachmentsPreviewEvents

    data class OnCropClicked(val media: Attachment.Media, val index: Int) : AttachmentsPreviewEvents

    data class StartDrawing(val media: Attachment.Media, val index: Int) : AttachmentsPreviewEvents

    data object CancelDrawing : AttachmentsPreviewEvents

    /** The painted image, saved at [uri], takes the drawn attachment's place. */
    data class OnDrawingSaved(val uri: Uri) : AttachmentsPreviewEvents
}
