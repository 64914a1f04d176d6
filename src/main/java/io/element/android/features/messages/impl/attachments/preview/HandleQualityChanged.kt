/*
 * Re-runs preprocessing for one attachment at the quality carried by the quality event, and stores
 * the resulting MediaUploadInfo in mediaUploadInfos under the same index, replacing any earlier
 * info for that slot.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.mediaupload.api.MediaUploadInfo

/**
 * event.index must be a valid position in currentAttachments, otherwise the lookup throws before
 * any processing starts.
 */
internal suspend fun AttachmentsPreviewPresenter.handleQualityChanged(
    event: AttachmentsPreviewEvents.OnQualityChanged,
    sendActionStates: SnapshotStateList<SendActionState>,
    formattedSizes: SnapshotStateList<String>,
    currentAttachments: MutableState<List<Attachment.Media>>,
    mediaUploadInfos: SnapshotStateMap<Int, MediaUploadInfo>
) = preProcessMedia(
        attachment = currentAttachments.value[event.index],
        sendActionStates = sendActionStates,
        formattedSizes = formattedSizes,
        index = event.index,
        quality = event.quality,
    ) {
        mediaUploadInfos[event.index] = it
    }
