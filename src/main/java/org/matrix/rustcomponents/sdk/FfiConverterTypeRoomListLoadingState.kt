/*
 * Converts the room-list loading state to and from a byte buffer. Each value starts with a 4-byte
 * tag, 1 for NotLoaded and 2 for Loaded. Loaded is followed by a one-byte presence flag and, when
 * the flag is set, a 4-byte count. allocationSize must agree with the bytes that write emits.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeRoomListLoadingState: FfiConverterRustBuffer<RoomListLoadingState> {
    override fun read(buf: ByteBuffer): RoomListLoadingState {
        return when(buf.getInt()) {
            1 -> RoomListLoadingState.NotLoaded
            2 -> RoomListLoadingState.Loaded(
                // Optional values carry a one-byte presence flag
                if (buf.get().toInt() == 0) null else buf.getInt().toUInt(),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: NotLoaded takes 4 bytes, Loaded with no count takes 4 + 1 = 5 bytes, and Loaded
     * with a count takes 4 + 1 + 4 = 9 bytes.
     */
    override fun allocationSize(value: RoomListLoadingState): ULong {
        return when(value) {
            is RoomListLoadingState.NotLoaded -> 4UL
            is RoomListLoadingState.Loaded -> 4UL + (if (value.`maximumNumberOfRooms` == null) 1UL else 5UL)
        }
    }

    override fun write(value: RoomListLoadingState, buf: ByteBuffer) {
        when(value) {
            is RoomListLoadingState.NotLoaded -> {
                buf.putInt(1)
                Unit
            }
            is RoomListLoadingState.Loaded -> {
                buf.putInt(2)
                val maximumNumberOfRooms = value.`maximumNumberOfRooms`
                if (maximumNumberOfRooms == null) {
                    buf.put(0.toByte())
                } else {
                    buf.put(1.toByte())
                    // toInt keeps the bits of the UInt, so a count above Int.MAX_VALUE becomes
                    // negative here and read restores it with toUInt.
                    buf.putInt(maximumNumberOfRooms.toInt())
                }
                Unit
            }
        }
    }
}
