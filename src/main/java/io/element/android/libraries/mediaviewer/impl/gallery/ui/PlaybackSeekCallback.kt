/*
 * Turns a Float argument into a playback-speed change or a seek on a VoiceMessageState, chosen by
 * classId.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

class PlaybackSeekCallback(val voiceState: VoiceMessageState, val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // classId 0 or 1 sets the playback speed, and any other value seeks; p0 must be a Float.
        when (classId) {
            0    -> voiceState.onSetPlaybackSpeed((p0 as Float))
            1    -> voiceState.onSetPlaybackSpeed((p0 as Float))
            else -> voiceState.eventSink(VoiceMessageEvents.Seek((p0 as Float)))
        }
    }
}
