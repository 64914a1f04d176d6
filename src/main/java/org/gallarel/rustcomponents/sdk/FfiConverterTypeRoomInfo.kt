package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeRoomInfo : FfiConverterRustBuffer<RoomInfo> {
    override fun read(buf: ByteBuffer): RoomInfo = RoomInfo()

    override fun allocationSize(value: RoomInfo) = 0UL

    override fun write(value: RoomInfo, buf: ByteBuffer) {
    }
}
