/*
 * Converts RoomInfo to and from one fixed layout: id, four optional strings, five one-byte flags,
 * the membership, an inviter marked by a presence byte, heroes, five 8-byte counts and the pinned
 * event ids. read, allocationSize and write walk the fields in the same order, so a change to any
 * one of them must be mirrored in the other two. write fills the buffer that allocationSize sized,
 * so the two must agree byte for byte.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order: strings and optionals as usual, booleans one byte,
 * the membership an Int from 1, the counts 8 bytes each, then the pinned events' ids.
 */
object FfiConverterTypeRoomInfo : FfiConverterRustBuffer<RoomInfo> {
    /**
     * Arguments are positional, so each read must line up with the RoomInfo parameter in the same
     * position. A misplaced Boolean or Long read would shift every field after it.
     */
    override fun read(buf: ByteBuffer): RoomInfo = RoomInfo(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterTypeMembership.read(buf),
        if (buf.get().toInt() == 0) null else FfiConverterTypeUserProfile.read(buf),
        FfiConverterSequenceTypeUserProfile.read(buf),
        buf.getLong(),
        buf.getLong(),
        buf.getLong(),
        buf.getLong(),
        buf.getLong(),
        FfiConverterSequenceString.read(buf),
    )

    /**
     * 5UL stands for the five flag bytes and 4UL for the membership. The inviter costs 1 presence
     * byte, plus its profile when one is set: for a 30-byte profile that is 31, and a null inviter
     * is 1. The five counts add 5 × 8 = 40.
     */
    override fun allocationSize(value: RoomInfo) = (
        FfiConverterString.allocationSize(value.`id`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`rawName`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`) +
            5UL + 4UL +
            (value.`inviter`?.let { 1UL + FfiConverterTypeUserProfile.allocationSize(it) } ?: 1UL) +
            FfiConverterSequenceTypeUserProfile.allocationSize(value.`heroes`) +
            5UL * 8UL +
            FfiConverterSequenceString.allocationSize(value.`pinnedEventIds`)
    )

    override fun write(value: RoomInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`rawName`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        // Writes the flags in the order read takes them back: isDirect, isPublic, isFavourite,
        // isLowPriority, isMarkedUnread.
        listOf(value.`isDirect`, value.`isPublic`, value.`isFavourite`, value.`isLowPriority`, value.`isMarkedUnread`)
            .forEach { FfiConverterBoolean.write(it, buf) }
        FfiConverterTypeMembership.write(value.`membership`, buf)
        val inviter = value.`inviter`
        // A 0 byte marks an absent inviter. read checks this byte to decide whether a profile
        // follows, and any non-zero byte is taken as present.
        if (inviter == null) buf.put(0) else {
            buf.put(1)
            FfiConverterTypeUserProfile.write(inviter, buf)
        }
        FfiConverterSequenceTypeUserProfile.write(value.`heroes`, buf)
        // The counts go out as raw 8-byte longs, in the same order read takes them with getLong.
        listOf(value.`joinedMembersCount`, value.`invitedMembersCount`, value.`numUnreadMessages`,
            value.`numUnreadNotifications`, value.`numUnreadMentions`).forEach { buf.putLong(it) }
        FfiConverterSequenceString.write(value.`pinnedEventIds`, buf)
    }
}
