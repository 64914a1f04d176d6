package io.element.android.libraries.matrix.api.room

/** A kind of state event (state events aren't sent yet). */
enum class StateEventType
