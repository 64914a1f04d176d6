package io.element.android.libraries.matrix.api.core

/** Hears how far an upload has come: current of total bytes. */
interface ProgressCallback {
    fun onProgress(current: Long, total: Long)
}
