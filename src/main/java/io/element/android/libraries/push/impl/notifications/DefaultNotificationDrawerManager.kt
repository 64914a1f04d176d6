package io.element.android.libraries.push.impl.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.element.android.libraries.matrix.api.core.SessionId

/** The app's notifications in the system drawer. */
class DefaultNotificationDrawerManager(private val context: Context) {
    /** Removes the notification of an invite to (or another membership change in) the room. */
    fun clearMembershipNotificationForRoom(sessionId: SessionId, roomId: String) {
        NotificationManagerCompat.from(context).cancel("$sessionId/$roomId", MEMBERSHIP_NOTIFICATION_ID)
    }

    companion object {
        /** Membership notifications carry this id, tagged with the session and room. */
        const val MEMBERSHIP_NOTIFICATION_ID = 2
    }
}
