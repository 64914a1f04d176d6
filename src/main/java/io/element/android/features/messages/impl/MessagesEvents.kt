package io.element.android.features.messages.impl

/** What the user does on the messages screen. */
sealed interface MessagesEvents
