/*
 * Converts EditedContent to and from the shared buffer; RoomMessage is the only case handled, and
 * its content is encoded by FfiConverterTypeRoomMessageEventContentWithoutRelation.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (RoomMessage 1), then the content's pointer.
 */
object FfiConverterTypeEditedContent : FfiConverterRustBuffer<EditedContent> {
    override fun read(buf: ByteBuffer): EditedContent = when (buf.getInt()) {
        1 -> EditedContent.RoomMessage(FfiConverterTypeRoomMessageEventContentWithoutRelation.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * The size is fixed at the 4-byte tag plus 8 bytes for the content, which holds only while
     * RoomMessage is the sole case.
     */
    override fun allocationSize(value: EditedContent) = 12UL

    override fun write(value: EditedContent, buf: ByteBuffer) {
        when (value) {
            is EditedContent.RoomMessage -> {
                buf.putInt(1)
                FfiConverterTypeRoomMessageEventContentWithoutRelation.write(value.content, buf)
            }
        }
    }
}
