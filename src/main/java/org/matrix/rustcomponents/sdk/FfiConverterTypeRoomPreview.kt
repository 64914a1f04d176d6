package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A RoomPreview crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoomPreview : FfiConverter<RoomPreview, Pointer> {
    override fun lower(value: RoomPreview): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomPreview = RoomPreview(value)

    override fun read(buf: ByteBuffer): RoomPreview = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomPreview) = 8UL

    override fun write(value: RoomPreview, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
