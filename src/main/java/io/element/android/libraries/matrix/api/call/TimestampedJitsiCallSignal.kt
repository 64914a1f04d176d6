package io.element.android.libraries.matrix.api.call

import io.element.android.libraries.matrix.api.core.UserId

/**
 * A [JitsiCallSignalContent] together with the timestamp of the event in which
 * it was received and the sender.
 */
data class TimestampedJitsiCallSignal(
    val content: JitsiCallSignalContent,
    val timestamp: Long,
    val eventId: String?,
    val senderId: UserId?,
)
