package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeRoomPowerLevels : FfiConverterRustBuffer<RoomPowerLevels> {
    override fun read(buf: ByteBuffer): RoomPowerLevels = RoomPowerLevels()

    override fun allocationSize(value: RoomPowerLevels) = 0UL

    override fun write(value: RoomPowerLevels, buf: ByteBuffer) {
    }
}
