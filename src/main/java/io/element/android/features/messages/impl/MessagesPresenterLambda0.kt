/*
 * Builds derived values from a room-info state for the messages screen. Each call reads the
 * current MatrixRoomInfo out of roomInfoState and, depending on classId, returns either avatar
 * data wrapped as a successful AsyncData or the room's heroes as a persistent list. Nothing is
 * cached, so every call reflects the state's value at that moment.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import kotlinx.collections.immutable.toPersistentList

// Several lambdas share this class; classId selects which body runs.
class MessagesPresenterLambda0(
    val presenter: MessagesPresenter,
    val roomInfoState: MutableState<Any?>,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // The cast fails if the state does not hold a MatrixRoomInfo, so this instance
                // must only be paired with a room-info state.
                val roomInfo = roomInfoState.value as MatrixRoomInfo
                val id = roomInfo.id.value
                // Falls back to the room's current info when the state has no avatar yet
                val avatarUrl = roomInfo.avatarUrl ?: presenter.room.info().avatarUrl
                AsyncData.Success(AvatarData(id, roomInfo.name, avatarUrl, AvatarSize.TimelineRoom))
            }
            else -> {
                val roomInfo = roomInfoState.value as MatrixRoomInfo
                // Any classId other than 0 lands here, so the heroes come from the companion
                // helper and are returned as a persistent list.
                MessagesPresenter.heroes(roomInfo).toPersistentList()
            }
        }
    }
}
