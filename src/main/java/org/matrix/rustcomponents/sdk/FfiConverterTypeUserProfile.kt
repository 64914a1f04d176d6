/*
 * Converts UserProfile to and from userId followed by optional displayName and avatarUrl. read,
 * allocationSize and write keep that order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: userId, displayName (optional), avatarUrl (optional).
 */
object FfiConverterTypeUserProfile : FfiConverterRustBuffer<UserProfile> {
    /**
     * Positional arguments: the first optional string read becomes displayName and the second
     * becomes avatarUrl.
     */
    override fun read(buf: ByteBuffer): UserProfile =
        UserProfile(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )

    /**
     * The sum of the three fields' encoded sizes, used to size the buffer before write.
     */
    override fun allocationSize(value: UserProfile) = (
        FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
    )

    override fun write(value: UserProfile, buf: ByteBuffer) {
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
    }
}
