package io.element.android.libraries.matrix.api.poll

/** Whether a poll shows its results before it ends (polls aren't built yet). */
enum class PollKind
