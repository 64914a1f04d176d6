package io.element.android.features.call.impl

import android.content.Context
import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.notifications.CallNotificationData
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.JitsiCallManager
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultElementCallEntryPoint(
    private val context: Context,
    private val activeCallManager: DefaultActiveCallManager,
    private val jitsiCallManager: JitsiCallManager,
    private val matrixClientProvider: MatrixSessionCache,
) {
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Handle an incoming matrix call.
     *
     * The call is registered with the active call manager to be shown as ringing.
     *
     * If there is already an active call, this call will be ignored.
     */
    @Suppress("LongParameterList")
    fun handleIncomingCall(
        callType: CallType.RoomCall,
        eventId: EventId,
        senderId: UserId?,
        senderName: String?,
        senderAvatarUrl: String?,
        roomName: String?,
        roomAvatarUrl: String?,
        timestamp: Long,
        notificationChannelId: String?,
        textContent: String?,
        hasMention: Boolean,
    ) {
        val callNotificationData = CallNotificationData(
            callType.sessionId,
            callType.roomId,
            eventId,
            senderId,
            senderName,
            senderAvatarUrl,
            roomName,
            roomAvatarUrl,
            notificationChannelId,
            timestamp,
            textContent,
            false,
            hasMention,
        )

        // If we already have an active call, we will show a missed call notification for this one
        activeCallManager.registerIncomingCall(callNotificationData)
    }

    /**
     * Returns at once; profile and room lookups run on the IO scope, and the Jitsi call starts
     * only after they finish.
     */
    fun startJitsiCall(
        callType: CallType.RoomCall,
        isVideo: Boolean,
        isCallee: Boolean,
    ) {
        ioScope.launch {
            val roomId = callType.roomId
            val sessionId = callType.sessionId

            // Try to fetch the user's display name for use in the Jitsi SDK.
            // Fall back to extracting it from the user ID if the client or profile call fails.
            val client = matrixClientProvider.getOrNull(sessionId)
            // runCatching also swallows exceptions thrown by getProfile. A missing client, a
            // failed result or a null name all fall back to the name taken from the user ID.
            val displayName = runCatching {
                client?.getProfile(sessionId)?.getOrNull()?.displayName
            }.getOrNull() ?: sessionId.extractedDisplayName

            // Fetch room info to determine the remote display name and whether it's a DM.
            val room = client?.getRoom(roomId)
            val roomInfo = room?.info()
            // An unknown room or missing info counts as not a DM.
            val isDm = roomInfo?.isDm == true
            val heroes = roomInfo?.heroes
            // For a DM, the first hero stands for the other party. Otherwise the room's own name
            // and avatar are used, and either may be null.
            val (remoteDisplayName, remoteAvatarUrl) = if (isDm && !heroes.isNullOrEmpty()) {
                val hero = heroes.first()
                Pair(
                    hero.displayName ?: hero.userId.extractedDisplayName,
                    hero.avatarUrl,
                )
            } else {
                Pair(roomInfo?.name, roomInfo?.avatarUrl)
            }

            Timber.d(
                "DefaultElementCallEntryPoint: routing RoomCall to Jitsi, " +
                    "roomId=$roomId, displayName=$displayName, remoteDisplayName=$remoteDisplayName, " +
                    "isVideo=$isVideo, isCallee=$isCallee, isDm=$isDm"
            )
            jitsiCallManager.startCall(
                context = context,
                callType = callType,
                displayName = displayName,
                remoteDisplayName = remoteDisplayName,
                remoteAvatarUrl = remoteAvatarUrl,
                isVideo = isVideo,
                isDm = isDm,
                isCallee = isCallee,
            )
        }
    }
}
