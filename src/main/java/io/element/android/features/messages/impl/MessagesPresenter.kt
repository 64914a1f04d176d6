package io.element.android.features.messages.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter
import io.element.android.features.messages.impl.timeline.TimelinePresenter
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * The messages screen of a room. Its arguments follow MessagesPresenter_Factory's order, less
 * those of jobs not built here; the navigator and the timeline's presenter are handed in by the
 * node.
 */
class MessagesPresenter(
    private val navigator: MessagesNavigator,
    val room: MatrixRoom,
    private val composerPresenter: MessageComposerPresenter,
    private val timelinePresenter: TimelinePresenter,
) : Presenter<MessagesState> {
    fun interface Factory {
        fun create(navigator: MessagesNavigator, composerPresenter: MessageComposerPresenter, timelinePresenter: TimelinePresenter): MessagesPresenter
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun present(): MessagesState {
        val roomInfoState = remember { mutableStateOf<Any?>(room.info()) }
        LaunchedEffect(Unit) { room.roomInfoFlow.collect { roomInfoState.value = it } }
        val roomInfo = roomInfoState.value as MatrixRoomInfo
        val composerState = composerPresenter.present()
        val timelineState = timelinePresenter.present()
        return MessagesState(
            roomId = room.roomId,
            roomName = roomInfo.name,
            roomAvatar = MessagesPresenterLambda0(this, roomInfoState, 0)() as AsyncData<AvatarData>,
            isDm = roomInfo.isDirect && heroes(roomInfo).size == 1,
            composerState = composerState,
            timelineState = timelineState,
            eventSink = {},
        )
    }

    companion object {
        /** The other members a room is named after. */
        fun heroes(roomInfo: MatrixRoomInfo): List<MatrixUser> = roomInfo.heroes
    }
}

