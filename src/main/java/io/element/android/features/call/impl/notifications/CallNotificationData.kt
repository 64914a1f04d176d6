package io.element.android.features.call.impl.notifications

import android.os.Parcelable
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.parcelize.Parcelize

/** What is known of an incoming call when it rings: its room, its start event and who calls. */
@Parcelize
data class CallNotificationData(
    val sessionId: UserId,
    val roomId: RoomId,
    val eventId: EventId,
    val senderId: UserId?,
    val senderName: String?,
    val senderAvatarUrl: String?,
    val roomName: String?,
    val roomAvatarUrl: String?,
    val notificationChannelId: String?,
    val timestamp: Long,
    val textContent: String?,
    val isVideo: Boolean,
    val hasMention: Boolean,
) : Parcelable
