/*
 * Zero-argument callback whose class id picks its work: ids 0 and 1 send a cancel event and return
 * Unit, and any other id returns the attachment count read when it is invoked.
 */
package io.element.android.features.messages.impl.attachments.preview

class AttachmentsPreviewViewLambda1(
    private val state: AttachmentsPreviewState,
    private val classId: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (classId) {
        0 -> { state.eventSink(AttachmentsPreviewEvents.CancelAndDismiss); Unit }
        1 -> { state.eventSink(AttachmentsPreviewEvents.CancelDrawing); Unit }
        else -> state.attachments.size
    }
}
