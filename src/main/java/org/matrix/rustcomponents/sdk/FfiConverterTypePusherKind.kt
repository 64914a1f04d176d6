/*
 * Encodes PusherKind as a 4-byte variant tag followed by that variant's data. Http is the only
 * variant, so read, allocationSize and write must all agree on tag 1 and on the data that follows
 * it.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Http), then that variant's fields.
 */
object FfiConverterTypePusherKind : FfiConverterRustBuffer<PusherKind> {
    override fun read(buf: ByteBuffer): PusherKind =
        when (buf.getInt()) {
            // Tag 1 is the only value accepted; any other tag throws.
            1 -> PusherKind.Http(FfiConverterTypeHttpPusherData.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * 4 bytes for the tag plus whatever FfiConverterTypeHttpPusherData reports for the data.
     */
    override fun allocationSize(value: PusherKind): ULong =
        when (value) {
            is PusherKind.Http -> 4UL + FfiConverterTypeHttpPusherData.allocationSize(value.`data`)
        }

    override fun write(value: PusherKind, buf: ByteBuffer) {
        when (value) {
            is PusherKind.Http -> {
                buf.putInt(1)
                FfiConverterTypeHttpPusherData.write(value.`data`, buf)
            }
        }
    }
}
