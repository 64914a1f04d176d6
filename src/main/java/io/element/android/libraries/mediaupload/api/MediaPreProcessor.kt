/*
 * Prepares a content or file URI for upload by copying it into a fresh cache folder, re-encoding
 * common images as JPEG when asked. It returns a MediaUploadInfo of the kind its MIME type
 * selects, with the size filled in, and for images the pixel size too. All work runs on the IO
 * dispatcher, and any failure becomes a failed Result.
 */
package io.element.android.libraries.mediaupload.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import io.element.android.libraries.androidutils.file.DefaultTemporaryUriDeleter
import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.VideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Makes a picked file ready to upload: its content is copied into the app's cache under its own
 * name (a temporary original is deleted when asked). An image is compressed to a JPEG of the
 * given quality (80 when none is given) when asked, and measured; videos are sent as they are (no
 * encoder runs here), audio and other files too.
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
            // A folder per call, named by nanoTime, keeps two uploads with the same display name
            // from overwriting each other.
            val folder = File(context.cacheDir, "uploads/${System.nanoTime()}").apply { mkdirs() }
            // Only the last path part of the display name is kept, and an empty, "." or ".." name
            // falls back to "file", so the copy is written inside the folder.
            val name = File(displayName(uri)).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file"
            val compress = compressIfPossible && mimeType in COMPRESSIBLE_IMAGES
            // A compressed file keeps its base name with a .jpg extension, so photo.png becomes
            // photo.jpg, and a name with no dot, such as scan, becomes scan.jpg.
            val file = File(folder, if (compress) name.substringBeforeLast('.') + ".jpg" else name)
            val input = context.contentResolver.openInputStream(uri) ?: error("Can't read $uri")
            if (compress) {
                val bitmap = input.use { BitmapFactory.decodeStream(it) } ?: error("Can't decode $uri")
                // The whole image is decoded into memory, then written once as JPEG.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality ?: DEFAULT_QUALITY, it) }
            } else {
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
            }
            // The original is deleted only after the copy has been written, so a failed copy
            // leaves it in place.
            if (deleteOriginal) DefaultTemporaryUriDeleter(context).delete(uri)
            when {
                mimeType.startsWith("image/") -> {
                    // inJustDecodeBounds reads only the header, filling outWidth and outHeight
                    // without decoding pixels; if decoding fails, both stay -1.
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.path, bounds)
                    // The reported type follows the written file: image/jpeg after compression, so
                    // an image/png input becomes image/jpeg, and otherwise the picked type.
                    val type = if (compress) "image/jpeg" else mimeType
                    val info = ImageInfo(bounds.outHeight.toLong(), bounds.outWidth.toLong(), type, file.length(), null, null, null)
                    MediaUploadInfo.Image(file, info, null)
                }
                mimeType.startsWith("video/") ->
                    MediaUploadInfo.Video(file, VideoInfo(null, null, null, mimeType, file.length(), null, null, null), null)
                mimeType.startsWith("audio/") -> MediaUploadInfo.Audio(file, AudioInfo(null, file.length(), mimeType))
                else -> MediaUploadInfo.AnyFile(file, FileInfo(mimeType, file.length(), null, null))
            }
        }
    }

    private fun displayName(uri: Uri): String {
        // A file URI's name is the last segment of its path; other URIs ask the content resolver
        // for the display name.
        if (uri.scheme == "file") return File(uri.path.orEmpty()).name
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
        // Falls back to the URI's last segment, then to "file".
        return name ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    }

    private companion object {
        const val DEFAULT_QUALITY = 80
        /**
         * Only these types are re-encoded; others, such as image/gif, are copied as they are.
         */
        val COMPRESSIBLE_IMAGES = listOf("image/jpeg", "image/png", "image/webp")
    }
}
