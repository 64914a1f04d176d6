/*
 * Re-runs preprocessing for one attachment at the quality from the video quality event, then
 * writes the resulting MediaUploadInfo into mediaUploadInfos at that index, overwriting the
 * previous entry.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.mediaupload.api.MediaUploadInfo

/**
 * event.index must fall inside currentAttachments, or the list access throws before preprocessing
 * begins.
 */
internal suspend fun AttachmentsPreviewPresenter.handleVideoQualityChanged(
    event: AttachmentsPreviewEvents.OnVideoQualityChanged,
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
