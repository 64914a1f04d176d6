package io.element.android.features.messages.impl.attachments.preview

import io.element.android.libraries.mediaupload.api.MediaUploadInfo

/** Where an attachment of the preview stands: being made ready, ready, sent, or failed. */
sealed interface SendActionState {
    sealed interface Sending : SendActionState {
        /** Being made ready to upload; [displayProgress] once the user has asked to send it. */
        data class Processing(val displayProgress: Boolean) : Sending

        data class ReadyToUpload(val mediaInfo: MediaUploadInfo) : Sending
    }

    /** It couldn't be made ready ([mediaUploadInfo] null) or sent. */
    data class Failure(val error: Throwable, val mediaUploadInfo: MediaUploadInfo?) : SendActionState

    data object Done : SendActionState
}
