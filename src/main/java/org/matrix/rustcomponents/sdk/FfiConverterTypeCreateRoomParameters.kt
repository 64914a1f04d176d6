/*
 * Converts CreateRoomParameters to and from the shared buffer field by field, each through its own
 * converter, with the invite list last.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The fields in declaration order: name, topic, avatarUrl (each optional), isDirect (one byte), invite.
 */
object FfiConverterTypeCreateRoomParameters : FfiConverterRustBuffer<CreateRoomParameters> {
    /**
     * The constructor arguments are positional, so they must follow the order write uses; swapping
     * name and topic would still compile.
     */
    override fun read(buf: ByteBuffer): CreateRoomParameters =
        CreateRoomParameters(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
        )

    /**
     * This is the sum of the five fields' sizes; an empty invite list still adds its 4-byte count.
     */
    override fun allocationSize(value: CreateRoomParameters) = (
        FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`) +
            FfiConverterBoolean.allocationSize(value.`isDirect`) +
            FfiConverterSequenceString.allocationSize(value.`invite`)
    )

    override fun write(value: CreateRoomParameters, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterBoolean.write(value.`isDirect`, buf)
        FfiConverterSequenceString.write(value.`invite`, buf)
    }
}
