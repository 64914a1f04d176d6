/*
 * Encodes AudioInfo as its three optional fields in a fixed order, and defines the Duration
 * converter and the optional wrapper that the first field needs.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.time.Duration

/** duration?, size?, mimetype?, each optional. */
object FfiConverterTypeAudioInfo : FfiConverterRustBuffer<AudioInfo> {
    override fun read(buf: ByteBuffer) = AudioInfo(
        FfiConverterOptionalDuration.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    override fun allocationSize(value: AudioInfo) = FfiConverterOptionalDuration.allocationSize(value.duration) +
        FfiConverterOptionalULong.allocationSize(value.size) + FfiConverterOptionalString.allocationSize(value.mimetype)

    override fun write(value: AudioInfo, buf: ByteBuffer) {
        FfiConverterOptionalDuration.write(value.duration, buf)
        FfiConverterOptionalULong.write(value.size, buf)
        FfiConverterOptionalString.write(value.mimetype, buf)
    }
}

/** A duration: u64 seconds, then u32 nanoseconds. */
object FfiConverterDuration : FfiConverterRustBuffer<Duration> {
    /**
     * Seconds are read before nanos, matching write; ofSeconds folds the nanos in, so 5 and
     * 250000000 give 5.25 seconds.
     */
    override fun read(buf: ByteBuffer): Duration = Duration.ofSeconds(buf.getLong(), buf.getInt().toLong())

    /**
     * 8 bytes of seconds plus 4 of nanos, whatever the duration.
     */
    override fun allocationSize(value: Duration) = 12UL

    override fun write(value: Duration, buf: ByteBuffer) {
        buf.putLong(value.seconds)
        // Duration.nano lies in 0 to 999,999,999, so it fits the Int field.
        buf.putInt(value.nano)
    }
}

object FfiConverterOptionalDuration : FfiConverterOptional<Duration>(FfiConverterDuration)
