/*
 * The inputs the Jitsi call screen hands to its handler. These are the user's controls,
 * picture-in-picture changes and the conference's broadcasts. Being sealed, they let a when over
 * them be exhaustive.
 */
package io.element.android.features.call.impl.ui

import org.jitsi.meet.sdk.BroadcastEvent

sealed interface JitsiCallScreenEvents {
    data object ToggleMute : JitsiCallScreenEvents
    data object ToggleSpeaker : JitsiCallScreenEvents
    data object ToggleCamera : JitsiCallScreenEvents
    data object FlipCamera : JitsiCallScreenEvents
    data object EndCall : JitsiCallScreenEvents
    data object RetryConnection : JitsiCallScreenEvents
    data class OnPiPModeChanged(val isInPiP: Boolean) : JitsiCallScreenEvents

    /** An event of the conference, as its broadcast carries it. */
    data class OnJitsiBroadcast(val type: BroadcastEvent.Type, val data: Map<String, Any?>?) : JitsiCallScreenEvents
}
