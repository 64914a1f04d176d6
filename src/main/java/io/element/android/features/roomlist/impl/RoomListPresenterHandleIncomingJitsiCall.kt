package io.element.android.features.roomlist.impl

import io.element.android.features.call.api.CallType
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.core.EventId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A call signal in one of the list's rooms: the room's live call follows it; a call that another
 * member starts rings, and its end or rejection stops the ringing.
 */
internal fun handleIncomingJitsiCall(
    call: RoomListDataSource.IncomingJitsiCall,
    presenter: RoomListPresenter,
    coroutineScope: CoroutineScope,
) {
    coroutineScope.launch {
        val room = call.roomInfo
        val signal = call.signal
        presenter.jitsiCallEventStore.onCallSignal(room.id, signal)
        val callType = CallType.RoomCall(presenter.client.sessionId, room.id)
        when (signal.content.status) {
            JitsiCallStatus.START -> if (signal.senderId != presenter.client.sessionId) {
                val sender = room.heroes.firstOrNull { it.userId == signal.senderId }
                presenter.elementCallEntryPoint.handleIncomingCall(
                    callType, EventId(signal.eventId.orEmpty()), signal.senderId, sender?.displayName, sender?.avatarUrl,
                    room.name, room.avatarUrl, signal.timestamp, null, null, hasMention = false,
                )
            }
            JitsiCallStatus.END, JitsiCallStatus.REJECT -> presenter.activeCallManager.hungUpCall(callType)
        }
    }
}
