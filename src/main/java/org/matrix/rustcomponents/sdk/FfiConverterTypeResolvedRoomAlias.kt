/*
 * Converts ResolvedRoomAlias to and from a room id string followed by a sequence of server
 * strings. allocationSize adds up both parts so the buffer can be sized before write fills it.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: roomId, servers (a sequence of strings).
 */
object FfiConverterTypeResolvedRoomAlias : FfiConverterRustBuffer<ResolvedRoomAlias> {
    /**
     * Reads roomId first and then servers, the same order that write uses.
     */
    override fun read(buf: ByteBuffer): ResolvedRoomAlias =
        ResolvedRoomAlias(
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: ResolvedRoomAlias) = (
        FfiConverterString.allocationSize(value.`roomId`) +
            FfiConverterSequenceString.allocationSize(value.`servers`)
    )

    override fun write(value: ResolvedRoomAlias, buf: ByteBuffer) {
        FfiConverterString.write(value.`roomId`, buf)
        FfiConverterSequenceString.write(value.`servers`, buf)
    }
}
