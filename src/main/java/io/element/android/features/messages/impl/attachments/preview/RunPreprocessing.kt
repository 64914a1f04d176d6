/*
 * Launches a parent coroutine that reads whether media upload on the send queue is enabled, then
 * starts one child per current attachment to preprocess it at its chosen quality and store the
 * result by index.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.mediaupload.api.MediaUploadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.runPreprocessing(
    preprocessingJob: MutableState<Job?>,
    presenter: AttachmentsPreviewPresenter,
    useSendQueue: MutableState<Boolean>,
    currentAttachments: MutableState<List<Attachment.Media>>,
    videoQualities: SnapshotStateList<Int>,
    imageQualities: SnapshotStateList<Int>,
    sendActionStates: SnapshotStateList<SendActionState>,
    formattedSizes: SnapshotStateList<String>,
    mediaUploadInfos: SnapshotStateMap<Int, MediaUploadInfo>
) {
    // Keeping the parent Job lets callers cancel all preprocessing at once, since each
    // per-attachment launch is its child.
    preprocessingJob.value = launch {
        useSendQueue.value = (presenter.featureFlagService as FeatureFlagService).isFeatureEnabled(FeatureFlags.MediaUploadOnSendQueue)

        currentAttachments.value.forEachIndexed { index, attachment ->
            launch {
                // Quality follows the MIME prefix: "video/mp4" reads videoQualities[index], while
                // "image/png" or any other type reads imageQualities[index], so both lists need an
                // entry for every attachment.
                val quality = if (attachment.localMedia.info.mimeType.startsWith("video/")) {
                    videoQualities[index]
                } else {
                    imageQualities[index]
                }

                // Children run concurrently, so results for different indexes can reach
                // mediaUploadInfos in any order.
                presenter.preProcessMedia(attachment, sendActionStates, formattedSizes, index, quality) {
                    mediaUploadInfos[index] = it
                }
            }
        }
    }
}
