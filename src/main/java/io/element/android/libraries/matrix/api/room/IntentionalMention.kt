package io.element.android.libraries.matrix.api.room

/** A user or the room that a message means to mention (mentions aren't built yet). */
sealed interface IntentionalMention
