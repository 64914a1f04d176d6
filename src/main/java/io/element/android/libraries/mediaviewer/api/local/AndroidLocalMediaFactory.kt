package io.element.android.libraries.mediaviewer.api.local

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import io.element.android.libraries.androidutils.filesize.AndroidFileSizeFormatter
import io.element.android.libraries.mediaviewer.api.MediaInfo

/**
 * Makes a LocalMedia of a picked or made file: its name and size from the content resolver (or the
 * file itself), its type as given, else as the resolver or the name's extension tell.
 */
class AndroidLocalMediaFactory(
    private val context: Context,
    private val fileSizeFormatter: AndroidFileSizeFormatter,
) {
    fun createFromUri(uri: Uri, mimeType: String?): LocalMedia {
        var name: String? = null
        var size: Long? = null
        if (uri.scheme == "file") {
            val file = uri.toFile()
            name = file.name
            size = file.length()
        } else {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
                    cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let { size = cursor.getLong(it) }
                }
            }
        }
        val filename = name ?: uri.lastPathSegment ?: "file"
        val type = mimeType ?: context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"
        return LocalMedia(uri, MediaInfo(filename, size, type, size?.let { fileSizeFormatter.format(it) }.orEmpty(), null, null, null))
    }
}
