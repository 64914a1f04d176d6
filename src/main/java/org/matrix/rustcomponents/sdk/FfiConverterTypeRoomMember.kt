/*
 * Converts RoomMember to and from userId, two optional strings, the membership and an 8-byte power
 * level. read, allocationSize and write all keep that field order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order: userId, displayName?, avatarUrl?, membership, powerLevel (i64).
 */
object FfiConverterTypeRoomMember : FfiConverterRustBuffer<RoomMember> {
    override fun read(buf: ByteBuffer): RoomMember =
        RoomMember(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMembership.read(buf),
            buf.getLong(),
        )

    /**
     * The total is the sum of each field's encoded size. The trailing 8UL is the power level's
     * long.
     */
    override fun allocationSize(value: RoomMember) = (
        FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`) +
            FfiConverterTypeMembership.allocationSize(value.`membership`) + 8UL
    )

    override fun write(value: RoomMember, buf: ByteBuffer) {
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterTypeMembership.write(value.`membership`, buf)
        // Written last as a raw long, because read takes it last with getLong.
        buf.putLong(value.`powerLevel`)
    }
}
