/*
 * Starts, ends and rejects Jitsi room calls by opening the call activity and sending call signals
 * into the Matrix room on a background IO scope. For a caller, startCall also sends a room call
 * notification and a START signal; once that signal is sent, its generated widget id is remembered
 * for the room. endCall and rejectCall look up that widget id, or else the event store's active
 * call for the room, and send END or REJECT with it. endCall first waits for any pending start
 * send for the room, so it can find the id that send stores.
 */
package io.element.android.features.call.impl.utils

import android.content.Context
import android.content.Intent
import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.ui.JitsiCallActivity
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.RustMatrixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class JitsiCallManager(
    activeCallManager: DefaultActiveCallManager,
    private val matrixClientProvider: MatrixSessionCache,
    private val jitsiCallEventStore: DefaultJitsiCallEventStore,
) {
    companion object {
        private const val JITSI_SERVER_URL = "https://jitsi.messenger.example/"
        private const val JITSI_WIDGET_TITLE = "Jitsi"
    }

    /**
     * Work launched here runs off the caller's thread, so the public methods return before any
     * signal is sent.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    // Widget ids of the calls started from this device, keyed by room id.
    private val startedWidgetIds = ConcurrentHashMap<String, String>()

    // Pending start signal sends, keyed by room id.
    private val startSignalJobs = ConcurrentHashMap<String, Job>()

    /**
     * Opens the call screen; the caller also announces the call in the room, which the callee
     * joins.
     */
    @Suppress("LongParameterList")
    fun startCall(
        context: Context,
        callType: CallType.RoomCall,
        displayName: String,
        remoteDisplayName: String?,
        remoteAvatarUrl: String?,
        isVideo: Boolean,
        isDm: Boolean,
        isCallee: Boolean,
    ) {
        context.startActivity(
            Intent(context, JitsiCallActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(JitsiCallActivity.EXTRA_SESSION_ID, callType.sessionId.value)
                .putExtra(JitsiCallActivity.EXTRA_ROOM_ID, callType.roomId.value)
                .putExtra(JitsiCallActivity.EXTRA_DISPLAY_NAME, displayName)
                .putExtra(JitsiCallActivity.EXTRA_IS_VIDEO, isVideo)
                .putExtra(JitsiCallActivity.EXTRA_REMOTE_DISPLAY_NAME, remoteDisplayName)
                .putExtra(JitsiCallActivity.EXTRA_REMOTE_AVATAR_URL, remoteAvatarUrl)
                .putExtra(JitsiCallActivity.EXTRA_IS_DM, isDm)
                .putExtra(JitsiCallActivity.EXTRA_IS_CALLEE, isCallee),
        )
        // Callees only open the screen and store no widget id, so ending or rejecting on their
        // side relies on the event store.
        if (isCallee) return
        // The notification and the start signal run as separate coroutines with no ordering
        // between them.
        ioScope.launch { sendCallNotificationToRoom(callType) }
        startSignalJobs[callType.roomId.value] = ioScope.launch { sendCallStartSignal(callType, isVideo) }
    }

    fun endCall(callType: CallType.RoomCall) {
        ioScope.launch {
            // Joining the pending start send lets a call ended right after starting still find the
            // widget id that send stores on success.
            startSignalJobs.remove(callType.roomId.value)?.join()
            // Removing the entry means a second end for the room finds nothing here and falls back
            // to the event store.
            val widgetId = startedWidgetIds.remove(callType.roomId.value)
                ?: jitsiCallEventStore.activeCall(callType.roomId)?.widgetId

            if (widgetId == null) {
                Timber.d("JitsiCallManager: no known call to end in room ${callType.roomId}")
                return@launch
            }

            val room = resolveRoom(callType) ?: return@launch

            room.sendJitsiCallSignal(
                status = JitsiCallStatus.END,
                widgetId = widgetId,
            ).onSuccess {
                Timber.d("JitsiCallManager: sent call end signal widgetId=$widgetId")
            }.onFailure {
                Timber.e(it, "JitsiCallManager: failed to send call end signal")
            }
        }
    }

    fun rejectCall(callType: CallType.RoomCall) {
        ioScope.launch {
            // Same lookup as endCall, but without waiting for a pending start signal send.
            val widgetId = startedWidgetIds.remove(callType.roomId.value)
                ?: jitsiCallEventStore.activeCall(callType.roomId)?.widgetId

            if (widgetId == null) {
                Timber.d("JitsiCallManager: no known call to reject in room ${callType.roomId}")
                return@launch
            }

            val room = resolveRoom(callType) ?: return@launch

            room.sendJitsiCallSignal(
                status = JitsiCallStatus.REJECT,
                widgetId = widgetId,
            ).onSuccess {
                Timber.d("JitsiCallManager: sent call reject signal widgetId=$widgetId")
            }.onFailure {
                Timber.e(it, "JitsiCallManager: failed to send call reject signal")
            }
        }
    }

    private suspend fun sendCallNotificationToRoom(call: CallType.RoomCall) {
        runCatching {
            // getOrThrow and the cast throw inside runCatching, so a missing session or another
            // client type is only logged.
            val matrixClient = matrixClientProvider.getOrRestore(call.sessionId).getOrThrow() as RustMatrixClient
            val room = matrixClient.getRoom(call.roomId) ?: error("Room ${call.roomId} not found")
            // This result is handled here, so the outer onFailure only covers resolving the room.
            room.sendCallNotificationIfNeeded()
                .onSuccess { Timber.d("JitsiCallManager: call notification sent for room ${call.roomId}") }
                .onFailure { Timber.e(it, "JitsiCallManager: failed to send call notification") }
        }.onFailure {
            Timber.e(it, "JitsiCallManager: error resolving room for call notification")
        }
    }

    private suspend fun sendCallStartSignal(call: CallType.RoomCall, hasVideoIntent: Boolean) {
        val room = resolveRoom(call) ?: return

        // Each start gets a fresh random widget id, which later END or REJECT signals reuse.
        val widgetId = UUID.randomUUID().toString()
        // Example: room id "!AbC:Host1" becomes "!abc:host1", then "abchost1" once
        // non-alphanumerics are removed; an id with no letters or digits becomes "defaultroom".
        val conferenceId = call.roomId.value
            .lowercase()
            .replace(Regex("[^a-z0-9]"), "")
            .ifEmpty { "defaultroom" }

        // trimEnd then "/" leaves exactly one slash before the conference id, whether or not the
        // base URL ends with one.
        room.sendJitsiCallSignal(
            status = JitsiCallStatus.START,
            widgetId = widgetId,
            conferenceUrl = JITSI_SERVER_URL.trimEnd('/') + "/" + conferenceId,
            title = JITSI_WIDGET_TITLE,
            properties = mapOf(
                "conferenceId" to conferenceId,
                "domain" to JITSI_SERVER_URL,
                "isAudioOnly" to (!hasVideoIntent).toString(),
            ),
        ).onSuccess {
            startedWidgetIds[call.roomId.value] = widgetId
            Timber.d("JitsiCallManager: sent call start signal widgetId=$widgetId")
        }.onFailure {
            Timber.e(it, "JitsiCallManager: failed to send call start signal")
        }
    }

    /**
     * Any failure, from session restore through a missing room, is logged and turned into null,
     * which every caller treats as a reason to stop.
     */
    suspend fun resolveRoom(call: CallType.RoomCall): MatrixRoom? = runCatching {
        val matrixClient = matrixClientProvider.getOrRestore(call.sessionId).getOrThrow() as RustMatrixClient
        matrixClient.getRoom(call.roomId) ?: error("Room ${call.roomId} not found")
    }.onFailure {
        Timber.e(it, "JitsiCallManager: could not resolve room ${call.roomId}")
    }.getOrNull()
}
