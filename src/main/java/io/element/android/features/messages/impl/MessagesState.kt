package io.element.android.features.messages.impl

import io.element.android.features.messages.impl.actionlist.ActionListState
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.TimelineState
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.core.RoomId

/** The messages screen: the room's header, its timeline, and what the user can do there. */
data class MessagesState(
    val roomId: RoomId,
    val roomName: String?,
    val roomAvatar: AsyncData<AvatarData>,
    val isDm: Boolean,
    val roomCallState: RoomCallState,
    /** The announcement channel, or a room marked as a channel: no call item and no menu. */
    val isSpecialChannel: Boolean,
    val isSavedMessageRoom: Boolean,
    val composerState: MessageComposerState,
    val timelineState: TimelineState,
    val actionListState: ActionListState,
    val selectionState: TimelineSelectionState,
    val eventSink: (MessagesEvents) -> Unit,
)
