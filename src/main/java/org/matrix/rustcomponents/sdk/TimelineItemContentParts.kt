package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/*
 * Types that TimelineItemContent's variants name, with their converters. No caller reads their
 * fields yet (polls, encryption, membership and state events aren't shown), so each is written in
 * its smallest form: an enum with no variant (reading one fails) or a record of no bytes.
 */

/** An answer of a poll. */
class PollAnswer

/** A message that couldn't be decrypted. */
enum class EncryptedMessage

/** How a member's membership changed. */
enum class MembershipChange

/** The content of a state event. */
enum class OtherState

object FfiConverterTypePollAnswer : FfiConverterRustBuffer<PollAnswer> {
    override fun read(buf: ByteBuffer) = PollAnswer()

    override fun allocationSize(value: PollAnswer) = 0UL

    override fun write(value: PollAnswer, buf: ByteBuffer) {}
}

object FfiConverterSequenceTypePollAnswer : FfiConverterSequence<PollAnswer>(FfiConverterTypePollAnswer)

/** Enums of no variant: an Int tag, which can't name one. */
open class FfiConverterEmptyEnum<T : Enum<T>>(private val values: Array<T>) : FfiConverterRustBuffer<T> {
    override fun read(buf: ByteBuffer): T = values.getOrNull(buf.getInt() - 1)
        ?: throw RuntimeException("invalid enum value, something is very wrong!!")

    override fun allocationSize(value: T) = 4UL

    override fun write(value: T, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterTypeEncryptedMessage : FfiConverterEmptyEnum<EncryptedMessage>(EncryptedMessage.values())

object FfiConverterTypeMembershipChange : FfiConverterEmptyEnum<MembershipChange>(MembershipChange.values())

object FfiConverterOptionalTypeMembershipChange : FfiConverterOptional<MembershipChange>(FfiConverterTypeMembershipChange)

object FfiConverterTypeOtherState : FfiConverterEmptyEnum<OtherState>(OtherState.values())
