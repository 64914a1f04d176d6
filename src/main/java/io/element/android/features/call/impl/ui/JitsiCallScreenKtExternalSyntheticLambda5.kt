/*
 * Sends one fixed call-screen event when invoked. The constructor records the action as a number,
 * and invoke passes the matching JitsiCallScreenEvents value to the eventSink of the captured
 * state, then returns Unit.
 */
package io.element.android.features.call.impl.ui

class JitsiCallScreenKtExternalSyntheticLambda5 : Function0<Any?> {
    val classId: Int
    val state: JitsiCallScreenState

    constructor(jitsiCallScreenState: JitsiCallScreenState, i: Int) {
        this.classId = i
        this.state = jitsiCallScreenState
    }

    override fun invoke(): Any? {
        // The mapping is 0 EndCall, 1 FlipCamera, 2 ToggleCamera, 3 ToggleSpeaker, 4 ToggleMute
        // and 5 RetryConnection. 6 and any unlisted number, including negatives, also send
        // EndCall, so an unknown id ends the call rather than throwing.
        when (this.classId) {
            0 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.EndCall)
                return Unit
            }
            1 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.FlipCamera)
                return Unit
            }
            2 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.ToggleCamera)
                return Unit
            }
            3 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.ToggleSpeaker)
                return Unit
            }
            4 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.ToggleMute)
                return Unit
            }
            5 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.RetryConnection)
                return Unit
            }
            6 -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.EndCall)
                return Unit
            }
            else -> {
                this.state.eventSink.invoke(JitsiCallScreenEvents.EndCall)
                return Unit
            }
        }
    }
}
