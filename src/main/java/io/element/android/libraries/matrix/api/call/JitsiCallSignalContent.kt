package io.element.android.libraries.matrix.api.call

/**
 * Parsed content of an `io.pol.jitsi_call` call-signal event.
 *
 * Supported `status` values: `start`, `end`, `reject`.
 */
data class JitsiCallSignalContent(
    val status: JitsiCallStatus,
    val widgetId: String,
    val widgetType: String?,
    val url: String?,
    val name: String?,
)
