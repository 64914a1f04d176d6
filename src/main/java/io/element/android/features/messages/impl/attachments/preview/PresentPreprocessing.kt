/*
 * Starts preprocessing of the current attachments by forwarding every argument unchanged to
 * runPreprocessing.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.mediaupload.api.MediaUploadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Although declared suspend, it does not wait for the work: runPreprocessing only launches a job
 * into this scope, stores it in preprocessingJob and returns.
 */
internal suspend fun CoroutineScope.presentPreprocessing(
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
    // Arguments are positional and several share a type, so their order must match
    // runPreprocessing exactly or a swap compiles silently.
    runPreprocessing(
        preprocessingJob,
        presenter,
        useSendQueue,
        currentAttachments,
        videoQualities,
        imageQualities,
        sendActionStates,
        formattedSizes,
        mediaUploadInfos
    )
}
