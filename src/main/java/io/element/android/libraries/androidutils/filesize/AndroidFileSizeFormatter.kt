package io.element.android.libraries.androidutils.filesize

import android.content.Context
import android.text.format.Formatter

/** A file size to read: "1.5 MB", say. */
class AndroidFileSizeFormatter(private val context: Context) {
    fun format(fileSize: Long): String = Formatter.formatFileSize(context, fileSize)
}
