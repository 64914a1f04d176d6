package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the Room's pointer only when present.
 */
object FfiConverterOptionalTypeRoom : FfiConverterRustBuffer<Room?> {
    override fun read(buf: ByteBuffer): Room? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeRoom.read(buf)

    override fun allocationSize(value: Room?): ULong = if (value == null) 1UL else 9UL

    override fun write(value: Room?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRoom.write(value, buf)
        }
    }
}
