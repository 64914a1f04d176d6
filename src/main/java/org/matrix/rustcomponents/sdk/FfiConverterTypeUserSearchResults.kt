/*
 * Converts UserSearchResults to and from a sequence of UserProfile entries followed by the limited
 * flag.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: results (a sequence of UserProfile), limited (one byte).
 */
object FfiConverterTypeUserSearchResults : FfiConverterRustBuffer<UserSearchResults> {
    /**
     * The sequence comes first, so the flag is read only after every profile has been consumed.
     */
    override fun read(buf: ByteBuffer): UserSearchResults =
        UserSearchResults(
            FfiConverterSequenceTypeUserProfile.read(buf),
            FfiConverterBoolean.read(buf),
        )

    override fun allocationSize(value: UserSearchResults) = (
        FfiConverterSequenceTypeUserProfile.allocationSize(value.`results`) +
            FfiConverterBoolean.allocationSize(value.`limited`)
    )

    /**
     * Same order as read: results first, then limited.
     */
    override fun write(value: UserSearchResults, buf: ByteBuffer) {
        FfiConverterSequenceTypeUserProfile.write(value.`results`, buf)
        FfiConverterBoolean.write(value.`limited`, buf)
    }
}
