package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A RoomMessageEventContentWithoutRelation crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoomMessageEventContentWithoutRelation : FfiConverter<RoomMessageEventContentWithoutRelation, Pointer> {
    override fun lower(value: RoomMessageEventContentWithoutRelation): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomMessageEventContentWithoutRelation = RoomMessageEventContentWithoutRelation(value)

    override fun read(buf: ByteBuffer): RoomMessageEventContentWithoutRelation = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomMessageEventContentWithoutRelation) = 8UL

    override fun write(value: RoomMessageEventContentWithoutRelation, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
