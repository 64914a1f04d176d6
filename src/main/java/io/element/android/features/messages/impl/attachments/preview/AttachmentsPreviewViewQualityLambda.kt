/*
 * Callback handed to the quality pickers. It receives the new quality and sends it with the page
 * index fixed at construction.
 */
package io.element.android.features.messages.impl.attachments.preview

/** imageQualities = 0, videoQualities = 1 */
class AttachmentsPreviewViewQualityLambda(
    private val state: AttachmentsPreviewState,
    private val index: Int,
    private val classId: Int,
) : Function1<Int, Unit> {
    /**
     * Every class id other than 0 sends the video event. For example, with index 2 and class id 0,
     * invoke(50) sends OnQualityChanged(50, 2).
     */
    override fun invoke(quality: Int) {
        when (classId) {
            0 -> state.eventSink(AttachmentsPreviewEvents.OnQualityChanged(quality, index))
            else -> state.eventSink(AttachmentsPreviewEvents.OnVideoQualityChanged(quality, index))
        }
    }
}
