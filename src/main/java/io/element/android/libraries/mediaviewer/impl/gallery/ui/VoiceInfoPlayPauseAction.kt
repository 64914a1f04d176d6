package io.element.android.libraries.mediaviewer.impl.gallery.ui

import io.element.android.libraries.mediaviewer.impl.model.MediaItem
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

/**
 * Reference to [playPause] for the given voice message; every class id runs the same action.
 */
class VoiceInfoPlayPauseAction(
    val voiceState: VoiceMessageState,
    val voice: MediaItem.Voice,
    val roomId: String,
    val classId: Int,
) : () -> Unit {
    override fun invoke() {
        // voiceState, voice and roomId are passed as captured at construction, and classId only
        // selects between identical branches.
        when (classId) {
            0    -> playPause(voiceState, voice, roomId)
            1    -> playPause(voiceState, voice, roomId)
            else -> playPause(voiceState, voice, roomId)
        }
    }
}
