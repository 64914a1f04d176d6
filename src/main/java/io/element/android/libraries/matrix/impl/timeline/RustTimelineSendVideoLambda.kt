/*
 * Chooses how to upload one video and checks its size against the homeserver's upload limit first.
 * The limit check only logs, so the route taken is the same whether the limit is unknown, exceeded
 * or respected. Files at or above the threshold go through the timeline's custom uploader inside
 * sendLargeAttachment. Other files go through sendAttachment and the SDK, with the send-queue flag
 * read once and passed to both. A present thumbnail is handed to the wrapper along with the video.
 */
package io.element.android.libraries.matrix.impl.timeline

import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.matrix.api.media.VideoInfo
import java.io.File
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Sends a video attachment.
 *
 * Upload method is selected based on file size:
 * - Large videos (>= 100MB): Uses CustomMediaUploader
 * - Small videos (< 100MB): Uses the SDK upload, through the send queue if [FeatureFlags.MediaUploadOnSendQueue] is enabled
 */
class RustTimelineSendVideoLambda(
    val progressCallback: ProgressCallback?,
    val videoInfo: VideoInfo,
    val timeline: RustTimeline,
    val file: File,
    val thumbnailFile: File?,
    val caption: String?,
    val formattedCaption: String?,
) {
    suspend operator fun invoke(): Result<MediaUploadHandler> {
        val fileSizeBytes = file.length()
        // Divides by 1,048,576 bytes per MiB and keeps two decimals, so 157,286,400 bytes prints
        // as "150.00". It uses the default locale, so the decimal separator can differ between
        // devices.
        val fileSizeMB = String.format("%.2f", fileSizeBytes / 1_048_576.0)
        val largeFileThresholdMB = String.format("%.2f", 100.0)
        Timber.tag("VIDEO_UPLOAD_DEBUG").d(
            "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: ENTER file=${file.name}, size=$fileSizeBytes bytes ($fileSizeMB MB), largeFileThreshold=$largeFileThresholdMB MB"
        )
        val customMediaUploader = timeline.customMediaUploader
        // Use the cached limit when known, otherwise ask the homeserver for at most 10 seconds
        val maxUploadSizeBytes: Long? = customMediaUploader.cachedMaxUploadSize
            ?: withTimeoutOrNull(10_000L) { customMediaUploader.serverMaxUploadSizeBytes() }
        // Null here means there was no cached value and the server call either timed out or
        // returned null itself.
        if (maxUploadSizeBytes == null) {
            Timber.tag("VIDEO_UPLOAD_DEBUG").w(
                "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: could not read homeserver m.upload.size (see the MediaTransfer-tagged line for why)"
            )
        } else if (fileSizeBytes > maxUploadSizeBytes) {
            // Integer division truncates, so a limit of 104,857,599 bytes is printed as 99 MB.
            Timber.tag("VIDEO_UPLOAD_DEBUG").e(
                "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: FILE EXCEEDS SERVER LIMIT - file is ${fileSizeBytes / 1048576L} MB but the homeserver advertises m.upload.size=" +
                    "${maxUploadSizeBytes / 1048576L} MB. The server will reject this upload (413 / M_TOO_LARGE). Raise max_upload_size in Synapse AND client_max_body_size in the reverse proxy."
            )
        } else {
            Timber.tag("VIDEO_UPLOAD_DEBUG").d(
                "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: within server limit - file=${fileSizeBytes / 1048576L} MB, homeserver m.upload.size=${maxUploadSizeBytes / 1048576L} MB"
            )
        }
        // 104,857,600 is 100 × 1,048,576, which is exactly 100 MiB. A file of that many bytes
        // takes the custom path, and one byte less takes the SDK path. maxUploadSizeBytes plays no
        // part in this choice.
        if (fileSizeBytes >= 104857600L) {
            Timber.tag("VIDEO_UPLOAD_DEBUG").d(
                "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: $fileSizeMB MB >= $largeFileThresholdMB MB -> Routing to CustomMediaUploader"
            )
            Timber.tag("MediaTransfer").d("sendVideo: ${file.length()} bytes >= threshold, using CustomMediaUploader")
            // listOfNotNull drops a null thumbnail, so the wrapper gets one or two files.
            return timeline.sendLargeAttachment(listOfNotNull(file, thumbnailFile)) {
                timeline.customMediaUploader.uploadVideo(file, thumbnailFile, videoInfo, caption, formattedCaption, progressCallback)
            }
        }
        Timber.tag("VIDEO_UPLOAD_DEBUG").d(
            "[VIDEO_UPLOAD_DEBUG] RustTimeline.sendVideo: $fileSizeMB MB < $largeFileThresholdMB MB -> Routing to Rust SDK inner.sendVideo"
        )
        Timber.tag("MediaTransfer").d("sendVideo: ${file.length()} bytes < threshold, using SDK upload")
        // Reading the flag once keeps the wrapper and the SDK call on the same send-queue setting.
        val useSendQueue = timeline.featureFlagsService.isFeatureEnabled(FeatureFlags.MediaUploadOnSendQueue)
        return timeline.sendAttachment(listOfNotNull(file, thumbnailFile), useSendQueue) {
            timeline.sendVideoToSdk(file, formattedCaption, caption, useSendQueue, thumbnailFile, videoInfo, progressCallback)
        }
    }
}
