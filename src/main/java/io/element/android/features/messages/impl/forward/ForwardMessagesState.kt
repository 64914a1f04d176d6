package io.element.android.features.messages.impl.forward

import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.RoomId

/** Forwarding one message: to which rooms it went, once it has. */
data class ForwardMessagesState(
    val forwardAction: AsyncAction<List<RoomId>>,
    val eventSink: (ForwardMessagesEvents) -> Unit,
)

sealed interface ForwardMessagesEvents {
    data object ClearError : ForwardMessagesEvents
}
