package io.element.android.libraries.matrix.api.call

/** What a Jitsi call signal tells. */
enum class JitsiCallStatus { START, END, REJECT }
