package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.time.Duration

/** An audio message's length and waveform (values 0..1024), as AudioMessageContent.audio holds them. */
data class UnstableAudioDetailsContent(
    val `duration`: Duration,
    val `waveform`: List<UShort>,
)

/** Marks an audio message as a voice message; it has no fields. */
class UnstableVoiceContent

object FfiConverterTypeUnstableAudioDetailsContent : FfiConverterRustBuffer<UnstableAudioDetailsContent> {
    private val waveform = FfiConverterSequence(FfiConverterUShort)

    override fun read(buf: ByteBuffer) = UnstableAudioDetailsContent(FfiConverterDuration.read(buf), waveform.read(buf))

    override fun allocationSize(value: UnstableAudioDetailsContent) = 12UL + waveform.allocationSize(value.waveform)

    override fun write(value: UnstableAudioDetailsContent, buf: ByteBuffer) {
        FfiConverterDuration.write(value.duration, buf)
        waveform.write(value.waveform, buf)
    }
}
