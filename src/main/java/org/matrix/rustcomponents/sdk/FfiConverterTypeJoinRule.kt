/*
 * Converts JoinRule to and from a byte buffer led by a 4-byte tag, 1 through 7. Public, Invite,
 * Knock and Private are the tag alone. Restricted and KnockRestricted add a list of AllowRule, and
 * Custom adds a length-prefixed UTF-8 string. read, allocationSize and write must keep the same
 * tag numbering.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

object FfiConverterTypeJoinRule : FfiConverterRustBuffer<JoinRule> {
    /**
     * A tag outside 1 to 7 matches no variant and raises a RuntimeException.
     */
    override fun read(buf: ByteBuffer): JoinRule =
        when (buf.getInt()) {
            1 -> JoinRule.Public
            2 -> JoinRule.Invite
            3 -> JoinRule.Knock
            4 -> JoinRule.Private
            5 -> JoinRule.Restricted(
                FfiConverterSequenceTypeAllowRule.read(buf)
            )
            6 -> JoinRule.KnockRestricted(
                FfiConverterSequenceTypeAllowRule.read(buf)
            )
            7 -> JoinRule.Custom(
                ByteArray(buf.getInt()).let { byteArr ->
                    buf.get(byteArr)
                    String(byteArr, Charsets.UTF_8)
                }
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * The rule lists are sized by the sequence converter. For example, Custom("abc") gives 4 + 4 +
     * 9 = 17 bytes, an upper bound on the real UTF-8 size.
     */
    override fun allocationSize(value: JoinRule): ULong =
        when(value) {
            is JoinRule.Public -> 4UL
            is JoinRule.Invite -> 4UL
            is JoinRule.Knock -> 4UL
            is JoinRule.Private -> 4UL
            is JoinRule.Restricted -> 4UL + FfiConverterSequenceTypeAllowRule.allocationSize(value.rules)
            is JoinRule.KnockRestricted -> 4UL + FfiConverterSequenceTypeAllowRule.allocationSize(value.rules)
            is JoinRule.Custom -> 4UL + 4UL + value.repr.length.toULong() * 3UL
        }

    override fun write(value: JoinRule, buf: ByteBuffer) {
        when(value) {
            is JoinRule.Public ->
                buf.putInt(1)
            is JoinRule.Invite ->
                buf.putInt(2)
            is JoinRule.Knock ->
                buf.putInt(3)
            is JoinRule.Private ->
                buf.putInt(4)
            is JoinRule.Restricted -> {
                buf.putInt(5)
                // The rule count goes first as a 4-byte int, then each rule in list order through
                // FfiConverterTypeAllowRule. An empty list writes only the count of zero.
                buf.putInt(value.rules.size)
                value.rules.forEach {
                    FfiConverterTypeAllowRule.write(it, buf)
                }
            }
            is JoinRule.KnockRestricted -> {
                buf.putInt(6)
                buf.putInt(value.rules.size)
                value.rules.forEach {
                    FfiConverterTypeAllowRule.write(it, buf)
                }
            }
            is JoinRule.Custom -> {
                buf.putInt(7)
                // Malformed input raises an exception instead of being replaced. The prefix is the
                // real encoded length, which can be below the 3-per-char estimate from
                // allocationSize.
                val byteBuf = Charsets.UTF_8.newEncoder().run {
                    onMalformedInput(CodingErrorAction.REPORT)
                    encode(CharBuffer.wrap(value.repr))
                }
                buf.putInt(byteBuf.limit())
                buf.put(byteBuf)
            }
        }.let { /* this makes the `when` an expression which must be exhaustive */ }
    }
}
