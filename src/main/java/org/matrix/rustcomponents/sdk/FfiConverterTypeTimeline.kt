package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Timeline crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeTimeline : FfiConverter<Timeline, Pointer> {
    override fun lower(value: Timeline): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Timeline = Timeline(value)

    override fun read(buf: ByteBuffer): Timeline = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Timeline) = 8UL

    override fun write(value: Timeline, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
