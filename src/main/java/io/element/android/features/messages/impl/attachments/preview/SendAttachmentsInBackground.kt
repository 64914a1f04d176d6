/*
 * Queues attachments for sending in the background. For each one it registers a pending upload
 * entry and bumps the upload counters, then launches a coroutine that waits until preprocessing
 * has stored that index's MediaUploadInfo, fills the pending entry with the processed file's
 * details and sends the media. The outcome drives the per-index SendActionState; failures and
 * cancellation while waiting remove the pending entry, and every shown completion path calls
 * decrementUploadCount once.
 */
package io.element.android.features.messages.impl.attachments.preview

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.element.android.features.messages.api.PendingUpload
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.messages.impl.messagecomposer.DefaultMessageComposerContext
import io.element.android.libraries.mediaupload.api.MediaUploadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.sendAttachmentsInBackground(
    presenter: AttachmentsPreviewPresenter,
    attachmentsToSend: List<Attachment.Media>,
    states: SnapshotStateList<SendActionState>,
    originalCaption: String?,
    infos: SnapshotStateMap<Int, MediaUploadInfo>,
    useSendQueue: MutableState<Boolean>
) {
    Timber.tag("MediaSender").d("Events: Sending ${attachmentsToSend.size} attachments in background")
    // One group id is shared by all attachments of a multi-item send, e.g. three attachments get
    // the same id, while a single attachment gets null and keeps its caption unchanged.
    val groupId = if (attachmentsToSend.size > 1) UUID.randomUUID().toString() else null
    val pendingUploadManager = presenter.mediaUploadProgressProvider as DefaultMessageComposerContext

    attachmentsToSend.indices.forEach { index ->
        val attachment = attachmentsToSend[index]
        // A fresh id per attachment links this pending entry to the later update and removal calls
        // in its coroutine.
        val pendingUploadId = UUID.randomUUID().toString()
        if (attachment is Attachment.Media) {
            val pendingUpload = PendingUpload(
                pendingUploadId,
                attachment.localMedia.uri,
                attachment.localMedia.info.mimeType,
                attachment.localMedia.info.filename,
                attachment.localMedia.info.fileSize,
                null,
                null,
                null
            )
            pendingUploadManager._pendingUploads.update { currentList ->
                currentList + pendingUpload
            }
        }
        // These increments are balanced by decrementUploadCount on the exit paths of the coroutine
        // launched below.
        pendingUploadManager.uploadCount += 1
        pendingUploadManager.mediaUploadCount += 1

        launch {
            Timber.tag("MediaSender").d("Attachment $index: launch sending")
            // Only a slot still in Processing is re-marked with true; a slot already ReadyToUpload
            // or Failure keeps its state.
            if (states[index] is SendActionState.Sending.Processing) {
                states[index] = SendActionState.Sending.Processing(true)
            }
            Timber.tag("MediaSender").d("Attachment $index: Waiting for info. Current state: ${states[index]}")
            val info = try {
                // Suspends until preprocessing stores a value for this index, possibly after a
                // later re-run; first returns only a non-null match, so the !! just narrows the
                // type.
                snapshotFlow { infos[index] }.first { it != null }!!
            } catch (e: CancellationException) {
                // Cancellation while waiting undoes this attachment's pending entry and count
                // before propagating, so nothing unsent stays listed.
                pendingUploadManager.removePendingUpload(pendingUploadId)
                pendingUploadManager.decrementUploadCount()
                throw e
            }
            Timber.tag("MediaSender").d("Attachment $index: Media info ready: ${info.file.name}")
            // For grouped sends the group id is appended to the caption between two copies of a
            // fixed marker; a null caption becomes an empty string first.
            val caption = if (groupId != null) {
                (originalCaption ?: "") + "GROUP_MEDIA_QWEQWE$groupId" + "GROUP_MEDIA_QWEQWE"
            } else {
                originalCaption
            }

            // Update pending upload with info
            val thumbFile = when (info) {
                is MediaUploadInfo.Image -> info.thumbnailFile
                is MediaUploadInfo.Video -> info.thumbnailFile
                else -> null
            }
            val thumbUri = thumbFile?.let { Uri.fromFile(it) }
            val (width, height) = when (info) {
                is MediaUploadInfo.Image -> Pair(
                    info.imageInfo.width?.toInt(),
                    info.imageInfo.height?.toInt(),
                )
                is MediaUploadInfo.Video -> Pair(
                    info.videoInfo.width?.toInt(),
                    info.videoInfo.height?.toInt(),
                )
                else -> Pair(null, null)
            }
            // Replaces only the entry with this pendingUploadId, taking name, thumbnail and
            // dimensions from the processed info when present and otherwise keeping earlier
            // values; the size is always replaced by info.totalSize.
            pendingUploadManager._pendingUploads.update { uploads ->
                uploads.map { upload ->
                    if (upload.id == pendingUploadId) {
                        PendingUpload(
                            upload.id,
                            upload.uri,
                            upload.mimeType,
                            info.file.name ?: upload.filename,
                            info.totalSize,
                            thumbUri ?: upload.thumbnailUri,
                            width ?: upload.width,
                            height ?: upload.height
                        )
                    } else {
                        upload
                    }
                }
            }

            Timber.tag("MediaSender").d("Attachment $index: Calling sendPreProcessedMedia")
            // Passing this as coroutineScope ties work started by the send to this attachment's
            // coroutine.
            presenter.sendPreProcessedMedia(
                preProcessedMedia = info,
                caption = caption,
                index = index,
                sendActionStates = states,
                coroutineScope = this,
            ).fold(
                onSuccess = { timelineItemHandle ->
                    Timber.tag("MediaSender").d("Attachment $index: sendPreProcessedMedia success")
                    timelineItemHandle.await().fold(
                        onSuccess = {
                            Timber.tag("MediaSender").d("Attachment $index: upload handler await success")
                            if (!useSendQueue.value) {
                                // Processed files are cleaned up here only when the send queue is
                                // not used.
                                presenter.cleanUp(info)
                            }
                            states[index] = SendActionState.Done
                        },
                        onFailure = {
                            Timber.tag("MediaSender").e(it, "Attachment $index: upload handler await failure")
                            pendingUploadManager.removePendingUpload(pendingUploadId)
                            if (it !is CancellationException) {
                                // A cancelled upload is not recorded as Failure, so the slot keeps
                                // its earlier state; other errors keep info alongside the failure.
                                states[index] = SendActionState.Failure(it, info)
                            }
                        }
                    )
                    pendingUploadManager.decrementUploadCount()
                },
                onFailure = {
                    Timber.tag("MediaSender").e(it, "Attachment $index: sendPreProcessedMedia failure")
                    pendingUploadManager.removePendingUpload(pendingUploadId)
                    if (it !is CancellationException) {
                        // When the send call itself fails, the pending entry is removed and only
                        // non-cancellation errors become Failure.
                        states[index] = SendActionState.Failure(it, info)
                    }
                    pendingUploadManager.decrementUploadCount()
                }
            )
        }
    }
}
