/*
 * Wraps one SDK attachment send so callers can wait for it or stop it, deleting its local files
 * once it completes.
 */
package io.element.android.libraries.matrix.impl.timeline

import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import java.io.File
import org.matrix.rustcomponents.sdk.SendAttachmentJoinHandle

/** An attachment's send through the SDK: await() joins it, then deletes [filesToDelete]. */
class MediaUploadHandlerImpl(
    private val filesToDelete: List<File>,
    private val sendAttachmentJoinHandle: SendAttachmentJoinHandle,
) : MediaUploadHandler {
    override suspend fun await(): Result<Unit> = runCatching {
        sendAttachmentJoinHandle.join()
        // Reached only when join returns normally; a failed join skips deletion and comes back as
        // a failed Result.
        filesToDelete.forEach { it.delete() }
    }

    override fun cancel() = sendAttachmentJoinHandle.cancel()
}
