/*
 * Converts HttpPusherData, whose only field is its url, to and from the shared buffer.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: url.
 */
object FfiConverterTypeHttpPusherData : FfiConverterRustBuffer<HttpPusherData> {
    override fun read(buf: ByteBuffer): HttpPusherData =
        HttpPusherData(
            FfiConverterString.read(buf),
        )

    /**
     * The url string's upper bound is the record's whole size.
     */
    override fun allocationSize(value: HttpPusherData) = FfiConverterString.allocationSize(value.`url`)

    override fun write(value: HttpPusherData, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
    }
}
