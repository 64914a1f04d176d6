package io.element.android.libraries.androidutils.file

import android.content.Context
import android.net.Uri
import java.io.File

/** Deletes a file the app made for a while (a photo or a crop in its cache); other URIs stay. */
class DefaultTemporaryUriDeleter(private val context: Context) {
    fun delete(uri: Uri?) {
        val path = uri?.takeIf { it.scheme == "file" }?.path ?: return
        val file = File(path)
        if (file.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) file.delete()
    }
}
