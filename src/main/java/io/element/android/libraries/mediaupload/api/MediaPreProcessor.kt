package io.element.android.libraries.mediaupload.api

import android.content.Context
import android.net.Uri
import io.element.android.libraries.androidutils.file.DefaultTemporaryUriDeleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Makes a picked file ready to upload: its content is copied into the app's cache (a temporary
 * original is deleted when asked). Images are sent as they are: no compression is done here yet.
 */
class MediaPreProcessor(private val context: Context) {
    suspend fun process(
        uri: Uri,
        mimeType: String,
        deleteOriginal: Boolean,
        compressIfPossible: Boolean = true,
        compressionQuality: Int? = null,
    ): Result<MediaUploadInfo> = withContext(Dispatchers.IO) {
        runCatching {
            val file = File.createTempFile("upload_", null, context.cacheDir)
            val input = context.contentResolver.openInputStream(uri) ?: error("Can't read $uri")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            if (deleteOriginal) DefaultTemporaryUriDeleter(context).delete(uri)
            MediaUploadInfo.AnyFile(file, mimeType)
        }
    }
}
