/*
 * Sends a voice message through the same attachment path that small videos use, with no size-based
 * routing. The send-queue flag is read once and passed both to sendAttachment, which receives only
 * the audio file, and to the SDK call that carries the audio info, waveform and optional progress
 * callback.
 */
package io.element.android.libraries.matrix.impl.timeline

import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import java.io.File

class RustTimelineSendVoiceMessageLambda(
    val timeline: RustTimeline,
    val file: File,
    val audioInfo: AudioInfo,
    val waveform: List<Int>,
    val progressCallback: ProgressCallback?,
) {
    suspend operator fun invoke(): Result<MediaUploadHandler> {
        val useSendQueue = timeline.featureFlagsService.isFeatureEnabled(FeatureFlags.MediaUploadOnSendQueue)
        return timeline.sendAttachment(listOf(file), useSendQueue) {
            timeline.sendVoiceMessageToSdk(file, useSendQueue, audioInfo, waveform, progressCallback)
        }
    }
}
