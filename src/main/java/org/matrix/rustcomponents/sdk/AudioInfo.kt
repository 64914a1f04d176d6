package org.matrix.rustcomponents.sdk

import java.time.Duration

/**
 * The audio information for audio attachments
 */
data class AudioInfo(
    /**
     * The duration of the audio.
     */
    val duration: Duration?, 
    /**
     * The size of the audio clip.
     */
    val size: kotlin.ULong?, 
    /**
     * The mimetype of the audio.
     */
    val mimetype: kotlin.String?
) {
}
