package io.element.android.libraries.matrix.api.media

/** An upload under way: await() ends when it is sent, or with why it couldn't be; cancel() stops it. */
interface MediaUploadHandler {
    suspend fun await(): Result<Unit>

    fun cancel()
}
