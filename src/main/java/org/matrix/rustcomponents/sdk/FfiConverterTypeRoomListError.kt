package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

/**
 * Encodes RoomListException as an Int tag (1 to 10, in declaration order) followed by that
 * variant's fields. read, write and allocationSize must agree on both the tags and the field
 * order.
 */
internal object FfiConverterTypeRoomListError: FfiConverterRustBuffer<RoomListException> {
    /**
     * This is an upper bound, not the exact size, because strings are reserved at three bytes per
     * UTF-16 unit. For example, "abc" reserves 4 + 9 = 13 bytes but writes only 7.
     */
    override fun allocationSize(value: RoomListException): ULong = when(value) {
        is RoomListException.SlidingSync -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.error)
        )
        is RoomListException.UnknownList -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.listName)
        )
        is RoomListException.InputCannotBeApplied -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is RoomListException.RoomNotFound -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.roomName)
        )
        is RoomListException.InvalidRoomId -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.error)
        )
        is RoomListException.TimelineAlreadyExists -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.roomName)
        )
        is RoomListException.TimelineNotInitialized -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.roomName)
        )
        is RoomListException.InitializingTimeline -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.error)
        )
        is RoomListException.EventCache -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + stringAllocationSize(value.error)
        )
        is RoomListException.IncorrectRoomMembership -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + run {
                // Length prefix followed by one Int per element
                4UL + value.expected.map { membershipAllocationSize(it) }.sum()
            }
            + membershipAllocationSize(value.actual)
        )
    }

    override fun read(buf: ByteBuffer): RoomListException {
        // Any tag outside 1 to 10 means the two sides disagree on the layout, and it is treated as
        // fatal.
        return when(buf.getInt()) {
            1 -> RoomListException.SlidingSync(
                readString(buf),
            )
            2 -> RoomListException.UnknownList(
                readString(buf),
            )
            3 -> RoomListException.InputCannotBeApplied()
            4 -> RoomListException.RoomNotFound(
                readString(buf),
            )
            5 -> RoomListException.InvalidRoomId(
                readString(buf),
            )
            6 -> RoomListException.TimelineAlreadyExists(
                readString(buf),
            )
            7 -> RoomListException.TimelineNotInitialized(
                readString(buf),
            )
            8 -> RoomListException.InitializingTimeline(
                readString(buf),
            )
            9 -> RoomListException.EventCache(
                readString(buf),
            )
            10 -> RoomListException.IncorrectRoomMembership(
                List(buf.getInt()) { readMembership(buf) },
                readMembership(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun write(value: RoomListException, buf: ByteBuffer) {
        when(value) {
            is RoomListException.SlidingSync -> {
                buf.putInt(1)
                writeString(value.error, buf)
                Unit
            }
            is RoomListException.UnknownList -> {
                buf.putInt(2)
                writeString(value.listName, buf)
                Unit
            }
            is RoomListException.InputCannotBeApplied -> {
                buf.putInt(3)
                Unit
            }
            is RoomListException.RoomNotFound -> {
                buf.putInt(4)
                writeString(value.roomName, buf)
                Unit
            }
            is RoomListException.InvalidRoomId -> {
                buf.putInt(5)
                writeString(value.error, buf)
                Unit
            }
            is RoomListException.TimelineAlreadyExists -> {
                buf.putInt(6)
                writeString(value.roomName, buf)
                Unit
            }
            is RoomListException.TimelineNotInitialized -> {
                buf.putInt(7)
                writeString(value.roomName, buf)
                Unit
            }
            is RoomListException.InitializingTimeline -> {
                buf.putInt(8)
                writeString(value.error, buf)
                Unit
            }
            is RoomListException.EventCache -> {
                buf.putInt(9)
                writeString(value.error, buf)
                Unit
            }
            is RoomListException.IncorrectRoomMembership -> {
                // Layout is tag, element count, each expected membership, then actual. Changing
                // this order breaks read.
                buf.putInt(10)
                buf.putInt(value.expected.size)
                // Memberships are written as ordinal + 1, so reordering the Membership constants
                // changes their wire values.
                value.expected.forEach { buf.putInt(it.ordinal + 1) }
                buf.putInt(value.actual.ordinal + 1)
                Unit
            }
        }
    }

    // Length prefix plus the worst case of three UTF-8 bytes per UTF-16 unit
    private fun stringAllocationSize(value: String): ULong = 4UL + value.length.toULong() * 3UL

    private fun readString(buf: ByteBuffer): String {
        // The prefix is a byte count, not a character count. A negative prefix makes ByteArray
        // throw.
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }

    private fun writeString(value: String, buf: ByteBuffer) {
        // Encoding up front makes the length prefix the exact byte count. An unpaired surrogate
        // makes encode throw instead of being silently replaced.
        val encoded = Charsets.UTF_8.newEncoder().run {
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value))
        }
        buf.putInt(encoded.limit())
        buf.put(encoded)
    }

    /**
     * Every membership takes a fixed 4-byte tag, whatever its value.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun membershipAllocationSize(value: Membership): ULong = 4UL

    // Enum values are written as their 1-based ordinal
    private fun readMembership(buf: ByteBuffer): Membership =
        try {
            // A tag of 0, a negative tag, or a tag above the number of constants is rethrown as
            // RuntimeException.
            Membership.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
}
