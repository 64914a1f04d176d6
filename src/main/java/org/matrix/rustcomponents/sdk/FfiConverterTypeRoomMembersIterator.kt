package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A RoomMembersIterator crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoomMembersIterator : FfiConverter<RoomMembersIterator, Pointer> {
    override fun lower(value: RoomMembersIterator): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomMembersIterator = RoomMembersIterator(value)

    override fun read(buf: ByteBuffer): RoomMembersIterator = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomMembersIterator) = 8UL

    override fun write(value: RoomMembersIterator, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
