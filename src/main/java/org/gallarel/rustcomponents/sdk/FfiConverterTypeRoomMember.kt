package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeRoomMember : FfiConverterRustBuffer<RoomMember> {
    override fun read(buf: ByteBuffer): RoomMember = RoomMember()

    override fun allocationSize(value: RoomMember) = 0UL

    override fun write(value: RoomMember, buf: ByteBuffer) {
    }
}
