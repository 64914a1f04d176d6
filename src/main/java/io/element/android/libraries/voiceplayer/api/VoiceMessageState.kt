package io.element.android.libraries.voiceplayer.api

/** A voice message's player as its view shows it: the button, how far it has played and at what speed. */
data class VoiceMessageState(
    val button: Button,
    val progress: Float,
    val time: String,
    val isEnded: Boolean,
    val playbackSpeed: Float,
    val eventSink: (VoiceMessageEvents) -> Unit,
) {
    enum class Button { Play, Pause, Downloading, Retry, Disabled }

    fun onSetPlaybackSpeed(speed: Float) = eventSink(VoiceMessageEvents.SetPlaybackSpeed(speed))
}

sealed interface VoiceMessageEvents {
    data object PlayPause : VoiceMessageEvents

    /** Moves to [position], a fraction of the message. */
    data class Seek(val position: Float) : VoiceMessageEvents

    data class SetPlaybackSpeed(val speed: Float) : VoiceMessageEvents
}
