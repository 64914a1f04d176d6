package io.element.android.features.roomdetails.impl.members.moderation

import androidx.compose.runtime.Composable
import io.element.android.features.roomdetails.impl.members.RoomMemberListEvents
import io.element.android.libraries.architecture.Presenter

data class RoomMembersModerationState(val eventSink: (RoomMembersModerationEvents) -> Unit)

sealed interface RoomMembersModerationEvents {
    /** A member list's event, handed on to moderation. */
    data class RunKnockAction(val event: RoomMemberListEvents) : RoomMembersModerationEvents
}

/**
 * Moderation beside the member list. Its only event carries knock actions, which aren't built
 * (the bindings have no knock requests), so the sink does nothing.
 */
class RoomMembersModerationPresenter : Presenter<RoomMembersModerationState> {
    @Composable
    override fun present() = RoomMembersModerationState(eventSink = {})
}
