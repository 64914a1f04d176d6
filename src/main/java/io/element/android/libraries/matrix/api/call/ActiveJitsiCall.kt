package io.element.android.libraries.matrix.api.call

import io.element.android.libraries.matrix.api.core.UserId

/**
 * A snapshot of an active Jitsi call.
 */
data class ActiveJitsiCall(
    val widgetId: String,
    val startedAt: Long,
    val startedBy: UserId?,
)
