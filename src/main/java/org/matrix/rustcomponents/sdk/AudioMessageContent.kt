package org.matrix.rustcomponents.sdk

/**
 * Metadata about an `m.audio` event.
 */
data class AudioMessageContent (
    /**
     * The plain text name of the audio file.
     */
    var `filename`: kotlin.String, 
    /**
     * The caption to this audio recording, if any.
     */
    var `caption`: kotlin.String?, 
    /**
     * The formatted caption of this audio recording, if any.
     */
    var `formattedCaption`: FormattedBody?, 
    /**
     * The source of the audio clip.
     */
    var `source`: MediaSource, 
    /**
     * The info of the audio clip.
     */
    var `info`: AudioInfo?, 
    /**
     * The details of the audio, if any.
     */
    var `audio`: UnstableAudioDetailsContent?, 
    /**
     * The info of the voice message, if any.
     */
    var `voice`: UnstableVoiceContent?
): Disposable {
    /**
     * Passes every field to Disposable.destroy in declaration order, the nullable ones included,
     * so each nested value gets the same teardown. Use no field afterwards.
     */
    override fun destroy() {
        
            Disposable.destroy(`filename`)
            Disposable.destroy(`caption`)
            Disposable.destroy(`formattedCaption`)
            Disposable.destroy(`source`)
            Disposable.destroy(`info`)
            Disposable.destroy(`audio`)
            Disposable.destroy(`voice`)
      }
}
