package io.element.android.libraries.matrix.api.media

import kotlin.time.Duration

/** What is known of an audio file (an audio or voice message). */
data class AudioInfo(
    val duration: Duration?,
    val size: Long?,
    val mimetype: String?,
)
