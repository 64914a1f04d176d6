/*
 * Turns a tap on the crop or draw button into an event for the attachment's current position in
 * the list. The constructor that is used picks the event, and invoke looks up the index each time
 * it runs.
 */
package io.element.android.features.messages.impl.attachments.preview

import io.element.android.features.messages.impl.attachments.Attachment

class AttachmentsPreviewViewCropLambda private constructor(
    private val media: Attachment.Media,
    private val state: AttachmentsPreviewState,
    private val classId: Int,
) : Function0<Unit> {

    /**
     * The argument order alone selects the behaviour: (media, state) gives class id 0, which sends
     * OnCropClicked.
     */
    constructor(media: Attachment.Media, state: AttachmentsPreviewState) : this(media, state, 0)

    /**
     * (state, media) gives class id 1, which sends StartDrawing, so swapping the arguments at a
     * call site silently changes the event.
     */
    constructor(state: AttachmentsPreviewState, media: Attachment.Media) : this(media, state, 1)

    override fun invoke() {
        // indexOf compares with equals at call time, so it reflects the current list and yields -1
        // if media is no longer in it.
        val index = state.attachments.indexOf(media)
        when (classId) {
            0 -> state.eventSink(AttachmentsPreviewEvents.OnCropClicked(media, index))
            else -> state.eventSink(AttachmentsPreviewEvents.StartDrawing(media, index))
        }
    }
}
