/*
 * Converts Session to and from five fields in a fixed order: access token, optional refresh token,
 * user id, device id and homeserver URL. allocationSize adds up each field's size so the buffer
 * can be sized before write fills it.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: accessToken, refreshToken (optional), userId, deviceId,
 * homeserverUrl.
 */
object FfiConverterTypeSession : FfiConverterRustBuffer<Session> {
    /**
     * All three plain strings after the optional one are typed String. Swapping two read calls
     * would therefore swap userId, deviceId or homeserverUrl with no error raised.
     */
    override fun read(buf: ByteBuffer): Session =
        Session(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: Session) = (
        FfiConverterString.allocationSize(value.`accessToken`) +
            FfiConverterOptionalString.allocationSize(value.`refreshToken`) +
            FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterString.allocationSize(value.`deviceId`) +
            FfiConverterString.allocationSize(value.`homeserverUrl`)
    )

    override fun write(value: Session, buf: ByteBuffer) {
        FfiConverterString.write(value.`accessToken`, buf)
        // The refresh token goes through the optional converter, which handles both null and a
        // present string.
        FfiConverterOptionalString.write(value.`refreshToken`, buf)
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterString.write(value.`deviceId`, buf)
        FfiConverterString.write(value.`homeserverUrl`, buf)
    }
}
