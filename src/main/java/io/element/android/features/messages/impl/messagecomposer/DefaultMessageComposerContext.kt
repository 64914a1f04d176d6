package io.element.android.features.messages.impl.messagecomposer

import io.element.android.features.messages.api.PendingUpload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The room composer's attachments on their way: the pending uploads and how many are still sending. */
class DefaultMessageComposerContext {
    val _pendingUploads = MutableStateFlow<List<PendingUpload>>(emptyList())

    var uploadCount = 0

    var mediaUploadCount = 0

    fun removePendingUpload(id: String) = _pendingUploads.update { uploads -> uploads.filterNot { it.id == id } }

    fun decrementUploadCount() {
        uploadCount -= 1
    }
}
