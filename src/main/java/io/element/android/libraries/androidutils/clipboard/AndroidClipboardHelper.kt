/*
 * Copies plain text to the system clipboard as the primary clip with an empty label, replacing
 * whatever was there before.
 */
package io.element.android.libraries.androidutils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the device's clipboard. */
class AndroidClipboardHelper(private val context: Context) {
    fun copyPlainText(text: String) {
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", text))
    }
}
