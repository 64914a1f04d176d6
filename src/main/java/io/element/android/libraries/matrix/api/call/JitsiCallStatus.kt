package io.element.android.libraries.matrix.api.call

/** The `status` of an `io.pol.jitsi_call` call signal: `start`, `end` or `reject`. */
enum class JitsiCallStatus(val value: String) {
    START("start"),
    END("end"),
    REJECT("reject"),
}
