/*
 * Compresses one local media attachment at the given quality through the presenter's media sender
 * and writes the outcome into the shared per-index lists. On success the callback receives the
 * processed info first, then the slot becomes ReadyToUpload and its displayed size is reformatted
 * from the output file. On failure the slot becomes Failure with no info and its size text is
 * cleared.
 */
package io.element.android.features.messages.impl.attachments.preview

import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.androidutils.filesize.AndroidFileSizeFormatter
import io.element.android.libraries.mediaupload.api.MediaSender
import io.element.android.libraries.mediaupload.api.MediaUploadInfo
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun preProcessMediaAttachment(
    presenter: AttachmentsPreviewPresenter,
    index: Int,
    sendActionStates: MutableList<SendActionState>,
    attachment: Attachment.Media,
    quality: Int,
    isVideo: Boolean,
    onReady: (MediaUploadInfo) -> Unit,
    formattedSizes: MutableList<String>
) {
    Timber.tag("MediaSender").d("Attachment $index: preProcessMedia start")
    // The slot is marked as processing before the suspending call, so the list reflects work in
    // progress while compression runs; index must be valid in both lists.
    sendActionStates[index] = SendActionState.Sending.Processing(false)
    (presenter.shareIntentHandler as MediaSender).preProcessMedia(
        uri = attachment.localMedia.uri,
        mimeType = attachment.localMedia.info.mimeType,
        compressionQuality = quality
    ).fold(
        onSuccess = {
            if (isVideo) {
                // Converts bytes to mebibytes for the log only, e.g. 5,242,880 bytes gives 5.00.
                val fileSizeMB = it.file.length() / (1024.0 * 1024.0)
                Timber.tag("VIDEO_UPLOAD_DEBUG")
                    .d("[VIDEO_UPLOAD_DEBUG] AttachmentsPreviewPresenter: preProcessMedia SUCCESS for attachment $index, file=${it.file.name}, totalSize=${it.file.length()} bytes (${"%.2f".format(fileSizeMB)} MB)")
            }
            Timber.tag("MediaSender").d("Attachment $index: preProcessMedia success, file=${it.file.name}")
            onReady(it)
            sendActionStates[index] = SendActionState.Sending.ReadyToUpload(it)
            formattedSizes[index] = (presenter.sessionPreferencesStore as AndroidFileSizeFormatter).format(it.file.length())
        },
        onFailure = {
            if (isVideo) {
                Timber.tag("VIDEO_UPLOAD_DEBUG")
                    .e(it, "[VIDEO_UPLOAD_DEBUG] AttachmentsPreviewPresenter: preProcessMedia FAILURE for attachment $index")
            }
            Timber.tag("MediaSender").e(it, "Attachment $index: preProcessMedia failure")
            if (it is CancellationException) {
                // Coroutine cancellation is rethrown instead of stored as Failure, so cancelling
                // the preprocessing job stops this coroutine and leaves the slot at Processing.
                throw it
            }
            sendActionStates[index] = SendActionState.Failure(it, null)
            formattedSizes[index] = ""
        }
    )
}
