/*
 * Encodes a list of RoomListEntry records for the shared buffer, reading and writing each entry's
 * six fields in one fixed order; only the timestamp is handled inline rather than through an
 * optional converter. read, allocationSize and write must change together, since a field out of
 * order shifts every later byte.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int count, then each entry: its RoomInfo, the optional sender and body, then a presence byte
 * and the 8-byte timestamp when present, then the optional event id and content.
 */
object FfiConverterSequenceTypeRoomListEntry : FfiConverterRustBuffer<List<RoomListEntry>> {
    override fun read(buf: ByteBuffer): List<RoomListEntry> = List(buf.getInt()) {
        RoomListEntry(
            FfiConverterTypeRoomInfo.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            if (buf.get().toInt() == 0) null else buf.getLong(),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Each entry reserves 9 bytes for the timestamp even when it is null and only 1 byte is
     * written, so the total is an upper bound.
     */
    override fun allocationSize(value: List<RoomListEntry>): ULong = 4UL + value.map {
        FfiConverterTypeRoomInfo.allocationSize(it.`roomInfo`) +
            FfiConverterOptionalString.allocationSize(it.`latestMessageSender`) +
            FfiConverterOptionalString.allocationSize(it.`latestMessageBody`) + 9UL +
            FfiConverterOptionalString.allocationSize(it.`latestMessageEventId`) +
            FfiConverterOptionalString.allocationSize(it.`latestMessageContent`)
    }.sum()

    override fun write(value: List<RoomListEntry>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRoomInfo.write(it.`roomInfo`, buf)
            FfiConverterOptionalString.write(it.`latestMessageSender`, buf)
            FfiConverterOptionalString.write(it.`latestMessageBody`, buf)
            val timestamp = it.`latestMessageTimestamp`
            // put returns the buffer, which lets putLong chain after the 1 flag; a null timestamp
            // writes the 0 flag alone.
            if (timestamp == null) buf.put(0) else buf.put(1).putLong(timestamp)
            FfiConverterOptionalString.write(it.`latestMessageEventId`, buf)
            FfiConverterOptionalString.write(it.`latestMessageContent`, buf)
        }
    }
}
