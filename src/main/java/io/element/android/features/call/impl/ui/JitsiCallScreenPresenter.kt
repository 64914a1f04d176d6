/*
 * Runs a Jitsi call screen as a Compose presenter. Call state is kept in saveable Compose state:
 * connection, mute, speaker, camera, duration and participant counts. UI events come in through
 * eventSink into handleEvents, which turns them into local broadcasts to the Jitsi SDK or
 * AudioManager changes. SDK broadcasts return on the same path as OnJitsiBroadcast events and
 * update that state. Separately, the room's live-call event in DefaultJitsiCallEventStore is
 * watched to detect a callee declining. On termination, participant counts and leave times decide
 * whether JitsiCallManager ends the call for the whole room.
 */
package io.element.android.features.call.impl.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.call.impl.utils.JitsiCallManager
import io.element.android.libraries.architecture.Presenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import org.jitsi.meet.sdk.BroadcastEvent
import timber.log.Timber

// A participant who left longer ago than this is treated as gone for good.
private const val PRE_EXISTING_OTHERS_THRESHOLD_MS = 2_000L

/**
 * Holds one call's fixed inputs. The context is cast to JitsiCallActivity where hangUp or
 * joinConference is needed; when it is some other Context, hang-ups fall back to a HANG_UP
 * broadcast and a retry rejoins nothing. activeCallManager is nullable, and every call on it is
 * skipped when it is null.
 */
class JitsiCallScreenPresenter(
    private val context: Context,
    private val callType: CallType.RoomCall,
    private val initialIsVideo: Boolean,
    private val remoteDisplayName: String,
    private val remoteAvatarUrl: String?,
    private val activeCallManager: DefaultActiveCallManager?,
    private val jitsiCallManager: JitsiCallManager,
    private val jitsiCallEventStore: DefaultJitsiCallEventStore,
    private val isDm: Boolean,
    private val isCallee: Boolean,
) : Presenter<JitsiCallScreenState> {
    /**
     * Copies each extra into the Intent by its runtime type. Values of any other type, such as a
     * List or null-typed map entries, are silently dropped. It is sent through
     * LocalBroadcastManager, so it only reaches receivers registered in this app process.
     */
    fun sendBroadcast(action: String, extras: Map<String, Any> = emptyMap()) {
        val intent = Intent(action)
        extras.forEach { (k, v) ->
            when (v) {
                is Boolean -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @Composable
    override fun present(): JitsiCallScreenState {
        // All of these fields use rememberSaveable, so they survive activity recreation; the
        // non-saveable alternative would restart the call UI at Connecting with zero duration.
        var connectionStatus by rememberSaveable { mutableStateOf(ConnectionStatus.Connecting) }
        var callMode by rememberSaveable {
            mutableStateOf(if (initialIsVideo) CallMode.Video else CallMode.Audio)
        }
        var isMuted by rememberSaveable { mutableStateOf(false) }
        // The speaker starts on for video calls and off for audio calls.
        var isSpeakerOn by rememberSaveable { mutableStateOf(initialIsVideo) }
        var isLocalVideoEnabled by rememberSaveable { mutableStateOf(initialIsVideo) }
        var cameraFacing by rememberSaveable { mutableStateOf(CameraFacing.Front) }
        var callDurationSeconds by rememberSaveable { mutableLongStateOf(0L) }
        var isInPiP by rememberSaveable { mutableStateOf(false) }
        var errorMessage by rememberSaveable { mutableStateOf<String?>(null) }
        var remoteParticipantCount by rememberSaveable { mutableIntStateOf(0) }
        // A callee starts with the remote party counted as joined, so its duration timer can start
        // as soon as the conference is joined.
        var isRemoteParticipantJoined by rememberSaveable { mutableStateOf(isCallee) }
        // Peak remote participant count, used to decide whether hanging up
        // ends the call for the whole room.
        var maxParticipantCount by rememberSaveable { mutableIntStateOf(0) }
        // Epoch ms of the most recent PARTICIPANT_LEFT, or 0 if none.
        var lastParticipantLeftAtMs by rememberSaveable { mutableLongStateOf(0L) }

        // Count the call duration once connected and the remote party has joined.
        LaunchedEffect(connectionStatus, isRemoteParticipantJoined) {
            // The effect restarts whenever either key changes. Dropping out of Connected, or the
            // last remote participant leaving, cancels the loop. callDurationSeconds keeps its
            // value and is only reset by RetryConnection.
            if (connectionStatus != ConnectionStatus.Connected || !isRemoteParticipantJoined) return@LaunchedEffect
            while (isActive) {
                delay(1_000L)
                // The first tick lands one second after both conditions hold, so a call that loses
                // its peer after 0.9 s still shows 0.
                callDurationSeconds++
            }
        }

        // The room's live-call event; null once the call has ended for the room.
        val activeJitsiCall by jitsiCallEventStore.activeCalls
            .map { events -> jitsiCallEventStore.activeCall(callType.roomId) }
            .collectAsState(jitsiCallEventStore.activeCall(callType.roomId))
        // Whether this screen has ever seen the room's live-call event, so that a
        // null `activeJitsiCall` before the event arrives is not taken as a decline.
        var sawLiveCall by rememberSaveable {
            // Seeded from the store at first composition, so a call already live when the screen
            // opens counts as seen.
            mutableStateOf(jitsiCallEventStore.activeCall(callType.roomId) != null)
        }

        // Re-runs on every change of the room's call event, including the first emission from
        // collectAsState.
        LaunchedEffect(activeJitsiCall) {
            if (activeJitsiCall != null) {
                sawLiveCall = true
            } else if (sawLiveCall) {
                // The caller sees the room's call event vanish before the remote
                // party joined: the callee declined, so hang up.
                if (!isCallee && connectionStatus == ConnectionStatus.Connected && !isRemoteParticipantJoined) {
                    Timber.d("JitsiCallScreenPresenter: call rejected by callee — hanging up")
                    // Status is set to Ended before hangUp, so the state no longer reads Connected
                    // even if hangUp does nothing, as when the context is not a JitsiCallActivity.
                    connectionStatus = ConnectionStatus.Ended
                    (context as? JitsiCallActivity)?.hangUp()
                }
            }
        }

        // Latched once a remote participant has been seen, so that a DM peer
        // leaving afterwards is treated as a hang-up.
        var hasObservedRemoteJoin by rememberSaveable { mutableStateOf(false) }
        // Evaluated during composition rather than in an event, so any recomposition with a
        // positive count sets the latch. Once set, it is only cleared by RetryConnection.
        if (!hasObservedRemoteJoin && remoteParticipantCount > 0) {
            hasObservedRemoteJoin = true
        }

        // Local function over the delegated state variables. Each invocation reads and writes the
        // current remembered values, so the sink handed out in the returned state stays live
        // across recompositions.
        fun handleEvents(event: JitsiCallScreenEvents) {
            when (event) {
                is JitsiCallScreenEvents.ToggleMute -> {
                    isMuted = !isMuted
                    // The broadcast carries the already-toggled value, so a first tap sends
                    // muted=true.
                    sendBroadcast("org.jitsi.meet.SET_AUDIO_MUTED", mapOf("muted" to isMuted))
                }
                is JitsiCallScreenEvents.ToggleSpeaker -> {
                    isSpeakerOn = !isSpeakerOn
                    // Speaker output is set directly on AudioManager, not through Jitsi. The
                    // communication mode is forced first because the speakerphone flag is applied
                    // in that mode.
                    val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Ensure communication mode is set for speakerphone to work
                    if (am.mode != AudioManager.MODE_IN_COMMUNICATION) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                    }
                    am.isSpeakerphoneOn = isSpeakerOn
                }
                is JitsiCallScreenEvents.ToggleCamera -> {
                    isLocalVideoEnabled = !isLocalVideoEnabled
                    // Jitsi takes a muted flag, the inverse of enabled: turning the camera off
                    // sends muted=true.
                    sendBroadcast("org.jitsi.meet.SET_VIDEO_MUTED", mapOf("muted" to !isLocalVideoEnabled))
                    callMode = if (isLocalVideoEnabled) CallMode.Video else CallMode.Audio
                }
                is JitsiCallScreenEvents.FlipCamera -> {
                    // TOGGLE_CAMERA carries no direction, so cameraFacing here is the only record
                    // of which side was requested.
                    cameraFacing = if (cameraFacing == CameraFacing.Front) CameraFacing.Back else CameraFacing.Front
                    sendBroadcast("org.jitsi.meet.TOGGLE_CAMERA")
                }
                is JitsiCallScreenEvents.EndCall -> {
                    val extras = emptyMap<String, Any>()
                    val activity = context as? JitsiCallActivity
                    // When the context is not a JitsiCallActivity, a HANG_UP broadcast with no
                    // extras is sent instead.
                    activity?.hangUp() ?: sendBroadcast("org.jitsi.meet.HANG_UP", extras)
                }
                is JitsiCallScreenEvents.OnPiPModeChanged -> {
                    // PiP only applies to video calls.
                    if (callMode == CallMode.Video) {
                        // In audio mode the PiP change is ignored and isInPiP keeps its previous
                        // value.
                        isInPiP = event.isInPiP
                    }
                }
                is JitsiCallScreenEvents.OnJitsiBroadcast -> {
                    val data = event.data
                    when (event.type) {
                        BroadcastEvent.Type.CONFERENCE_JOINED -> {
                            connectionStatus = ConnectionStatus.Connected
                            // The callee joins a call the caller is already in.
                            if (isCallee) isRemoteParticipantJoined = true
                            // Reports the join to the active-call tracker only after Jitsi
                            // confirms the conference.
                            activeCallManager?.joinedCall(callType)
                            // Re-apply the current speaker choice once the conference is joined.
                            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            if (am.mode != AudioManager.MODE_IN_COMMUNICATION) {
                                am.mode = AudioManager.MODE_IN_COMMUNICATION
                            }
                            // Uses the saved isSpeakerOn, which starts equal to initialIsVideo, so
                            // a video call joins on speaker unless the user toggled it off before
                            // joining.
                            am.isSpeakerphoneOn = isSpeakerOn
                        }
                        BroadcastEvent.Type.CONFERENCE_TERMINATED -> {
                            connectionStatus = ConnectionStatus.Ended
                            val peakParticipants = maxParticipantCount
                            val lastLeftMs = lastParticipantLeftAtMs
                            val nowMs = System.currentTimeMillis()
                            // Others count as present only if the peak was above 1 and either more
                            // than one remote is still counted, no one ever left, or the last
                            // leave was within 2000 ms. Peak 1 gives false, so the call ends
                            // room-wide. Peak 3 with count 2 gives true. Peak 2, count 1, last
                            // left 5000 ms ago gives false, so it ends. Peak 2, count 1, last left
                            // 1500 ms ago gives true, so it is kept.
                            val othersAreStillPresent = peakParticipants > 1 &&
                                (
                                    remoteParticipantCount > 1 ||
                                        lastLeftMs == 0L ||
                                        nowMs - lastLeftMs <= PRE_EXISTING_OTHERS_THRESHOLD_MS
                                    )
                            if (!othersAreStillPresent) {
                                Timber.d(
                                    "JitsiCallScreenPresenter: last participant out — ending call for the room",
                                )
                                // Room-wide end: whichever participant hangs up last ends the call for the room.
                                jitsiCallManager.endCall(callType)
                            } else {
                                Timber.d(
                                    "JitsiCallScreenPresenter: leaving a call others are still in " +
                                        "(count=$remoteParticipantCount, peak=$peakParticipants) — not ending it room-wide",
                                )
                            }
                            // The local active-call record is cleared on every termination,
                            // whether or not the room-wide end was sent.
                            activeCallManager?.hungUpCall(callType)
                        }
                        // Only a Boolean "muted" extra updates the state. Missing data or another
                        // type leaves isMuted unchanged, which keeps the button in sync with mutes
                        // made inside the SDK.
                        BroadcastEvent.Type.AUDIO_MUTED_CHANGED -> {
                            (data?.get("muted") as? Boolean)?.let { isMuted = it }
                        }
                        BroadcastEvent.Type.VIDEO_MUTED_CHANGED -> {
                            (data?.get("muted") as? Boolean)?.let {
                                // Mirrors an SDK-side camera change into both the enabled flag and
                                // the call mode, as ToggleCamera does.
                                isLocalVideoEnabled = !it
                                callMode = if (isLocalVideoEnabled) CallMode.Video else CallMode.Audio
                            }
                        }
                        BroadcastEvent.Type.PARTICIPANT_JOINED -> {
                            // Each PARTICIPANT_JOINED adds one with no participant id check, so a
                            // repeated event counts twice.
                            remoteParticipantCount += 1
                            isRemoteParticipantJoined = true
                            // Latch for the DM check below: a peer who leaves after
                            // joining a DM is a hang-up (see PARTICIPANT_LEFT).
                            hasObservedRemoteJoin = true
                            // The peak only grows, and is reset only by RetryConnection;
                            // CONFERENCE_TERMINATED reads it.
                            if (remoteParticipantCount > maxParticipantCount) {
                                maxParticipantCount = remoteParticipantCount
                            }
                            Timber.d(
                                "JitsiCallScreenPresenter: participant joined, " +
                                    "count=$remoteParticipantCount, peak=$maxParticipantCount",
                            )
                        }
                        BroadcastEvent.Type.PARTICIPANT_LEFT -> {
                            // Clamped so a leave without a matching join keeps the count at 0
                            // rather than -1.
                            remoteParticipantCount = (remoteParticipantCount - 1).coerceAtLeast(0)
                            // Wall-clock time of this leave, compared against the 2000 ms window
                            // when the conference terminates.
                            lastParticipantLeftAtMs = System.currentTimeMillis()
                            // The duration effect is keyed on this flag, so the timer stops when
                            // the last remote leaves.
                            if (remoteParticipantCount == 0) isRemoteParticipantJoined = false
                            Timber.d(
                                "JitsiCallScreenPresenter: participant left, " +
                                    "count=$remoteParticipantCount, isDm=$isDm, hasObservedJoin=$hasObservedRemoteJoin",
                            )
                            // In a DM, the peer leaving after having joined ends the
                            // call for the room. Group calls never auto-end here.
                            if (isDm && hasObservedRemoteJoin && remoteParticipantCount == 0) {
                                Timber.d(
                                    "JitsiCallScreenPresenter: DM peer left — ending call room-wide",
                                )
                                val extras = emptyMap<String, Any>()
                                // The room-wide end is sent before the local hang-up, so it goes
                                // out even if the activity cast fails and only the broadcast path
                                // runs.
                                jitsiCallManager.endCall(callType)
                                val activity = context as? JitsiCallActivity
                                activity?.hangUp() ?: sendBroadcast("org.jitsi.meet.HANG_UP", extras)
                            }
                        }
                        else -> Timber.d("JitsiCallScreenPresenter: unhandled broadcast type=${event.type}")
                    }
                }
                is JitsiCallScreenEvents.RetryConnection -> {
                    // Reset all state so the UI doesn't flash stale values during reconnect;
                    // the next CONFERENCE_JOINED moves the status to Connected again.
                    connectionStatus = ConnectionStatus.Connecting
                    // The duration restarts from zero for the new attempt.
                    callDurationSeconds = 0L
                    errorMessage = null
                    isMuted = false
                    remoteParticipantCount = 0
                    isRemoteParticipantJoined = false
                    // After a retry, the DM auto-end requires a fresh PARTICIPANT_JOINED before a
                    // leave can end the room.
                    hasObservedRemoteJoin = false
                    maxParticipantCount = 0
                    lastParticipantLeftAtMs = 0L
                    (context as? JitsiCallActivity)?.joinConference()
                }
            }
        }

        // Built on each recomposition from the current values. canSwitchMode is true only when a
        // remote party is joined and the call is in video mode.
        return JitsiCallScreenState(
            connectionStatus = connectionStatus,
            callMode = callMode,
            isMuted = isMuted,
            isSpeakerOn = isSpeakerOn,
            isLocalVideoEnabled = isLocalVideoEnabled,
            cameraFacing = cameraFacing,
            callDurationSeconds = callDurationSeconds,
            remoteDisplayName = remoteDisplayName,
            remoteAvatarUrl = remoteAvatarUrl,
            canSwitchMode = isRemoteParticipantJoined && callMode == CallMode.Video,
            isRemoteParticipantJoined = isRemoteParticipantJoined,
            remoteParticipantCount = remoteParticipantCount,
            isDm = isDm,
            isCallee = isCallee,
            isInPiP = isInPiP,
            errorMessage = errorMessage,
            eventSink = ::handleEvents,
        )
    }
}
