/*
 * Wraps a VoiceMessageState so that calling the function sends PlayPause to its eventSink.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

class PlayPauseCallback(val voiceState: VoiceMessageState, val classId: Int) : () -> Unit {
    override fun invoke() {
        // Every branch, including else, sends the same PlayPause event, so classId does not change
        // what happens.
        when (classId) {
            0    -> voiceState.eventSink(VoiceMessageEvents.PlayPause)
            1    -> voiceState.eventSink(VoiceMessageEvents.PlayPause)
            2    -> voiceState.eventSink(VoiceMessageEvents.PlayPause)
            3    -> voiceState.eventSink(VoiceMessageEvents.PlayPause)
            else -> voiceState.eventSink(VoiceMessageEvents.PlayPause)
        }
    }
}
