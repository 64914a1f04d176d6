package io.element.android.features.call.impl.ui

/**
 * This is a snapshot for the call screen; user actions go back only through eventSink. The pill
 * shows remoteParticipantCount plus one.
 */
data class JitsiCallScreenState(
    val connectionStatus: ConnectionStatus,
    val callMode: CallMode,
    val isMuted: Boolean,
    val isSpeakerOn: Boolean,
    val isLocalVideoEnabled: Boolean,
    val cameraFacing: CameraFacing,
    val callDurationSeconds: Long,
    val remoteDisplayName: String,
    /** Avatar URL for the remote participant, or null. */
    val remoteAvatarUrl: String?,
    val canSwitchMode: Boolean,
    val isRemoteParticipantJoined: Boolean,
    val remoteParticipantCount: Int,
    val isDm: Boolean,
    val isCallee: Boolean,
    /** True when the screen is shown in Picture-in-Picture mode. */
    val isInPiP: Boolean,
    val errorMessage: String?,
    val eventSink: (JitsiCallScreenEvents) -> Unit,
)
