package io.element.android.features.call.impl.utils

import android.content.Context
import android.content.Intent
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.notifications.CallNotificationData
import io.element.android.features.call.impl.ui.IncomingCallActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/** The one call that this device rings for or takes part in, if any. */
class DefaultActiveCallManager(private val context: Context) {
    private val _activeCall = MutableStateFlow<CallType?>(null)

    /** The call this device rings for or takes part in. */
    val activeCall: StateFlow<CallType?> = _activeCall

    /** Rings for the call and shows it, unless this device already rings for or is in a call. */
    fun registerIncomingCall(notificationData: CallNotificationData) {
        val callType = CallType.RoomCall(notificationData.sessionId, notificationData.roomId)
        if (!_activeCall.compareAndSet(null, callType)) {
            Timber.d("DefaultActiveCallManager: already in a call, incoming call in ${notificationData.roomId} not shown")
            return
        }
        context.startActivity(
            Intent(context, IncomingCallActivity::class.java)
                .putExtra(IncomingCallActivity.EXTRA_NOTIFICATION_DATA, notificationData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    fun joinedCall(callType: CallType) {
        _activeCall.value = callType
    }

    fun hungUpCall(callType: CallType) {
        _activeCall.compareAndSet(callType, null)
    }
}
