package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Room crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoom : FfiConverter<Room, Pointer> {
    override fun lower(value: Room): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Room = Room(value)

    override fun read(buf: ByteBuffer): Room = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Room) = 8UL

    override fun write(value: Room, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
