/*
 * Writes RoomListServiceSyncIndicator as its 1-based ordinal in 4 bytes, and read subtracts one to
 * index values().
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeRoomListServiceSyncIndicator: FfiConverterRustBuffer<RoomListServiceSyncIndicator> {
    override fun read(buf: ByteBuffer) =
        try {
            // Example: a stored 1 reads as the first declared constant, while 0 gives index -1 and
            // throws.
            RoomListServiceSyncIndicator.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: RoomListServiceSyncIndicator): ULong = 4UL

    override fun write(value: RoomListServiceSyncIndicator, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
