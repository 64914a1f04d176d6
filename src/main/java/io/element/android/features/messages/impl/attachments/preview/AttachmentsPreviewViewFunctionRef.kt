/*
 * Maps a fixed class id to one argument-less event sent through state.eventSink: 0 sends the
 * attachment, 1 cancels and dismisses, and 2 cancels and clears the send state.
 */
package io.element.android.features.messages.impl.attachments.preview

class AttachmentsPreviewViewFunctionRef(
    private val state: AttachmentsPreviewState,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any id above 2, such as the 3 used for the page's send button, falls into the else
        // branch and also sends the attachment.
        when (classId) {
            0 -> state.eventSink(AttachmentsPreviewEvents.SendAttachment)
            1 -> state.eventSink(AttachmentsPreviewEvents.CancelAndDismiss)
            2 -> state.eventSink(AttachmentsPreviewEvents.CancelAndClearSendState)
            else -> state.eventSink(AttachmentsPreviewEvents.SendAttachment)
        }
    }
}
