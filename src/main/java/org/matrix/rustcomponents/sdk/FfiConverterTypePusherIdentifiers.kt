/*
 * Converts PusherIdentifiers to and from two strings laid end to end, pushkey first and appId
 * second.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: pushkey, appId.
 */
object FfiConverterTypePusherIdentifiers : FfiConverterRustBuffer<PusherIdentifiers> {
    /**
     * The constructor arguments are positional, so the first string read becomes pushkey, matching
     * the order that write uses.
     */
    override fun read(buf: ByteBuffer): PusherIdentifiers =
        PusherIdentifiers(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: PusherIdentifiers) = (
        FfiConverterString.allocationSize(value.`pushkey`) +
            FfiConverterString.allocationSize(value.`appId`)
    )

    override fun write(value: PusherIdentifiers, buf: ByteBuffer) {
        FfiConverterString.write(value.`pushkey`, buf)
        FfiConverterString.write(value.`appId`, buf)
    }
}
