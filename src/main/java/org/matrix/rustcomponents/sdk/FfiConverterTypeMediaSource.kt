package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A MediaSource crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeMediaSource : FfiConverter<MediaSource, Pointer> {
    override fun lower(value: MediaSource): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MediaSource = MediaSource(value)

    override fun read(buf: ByteBuffer): MediaSource = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: MediaSource) = 8UL

    override fun write(value: MediaSource, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
