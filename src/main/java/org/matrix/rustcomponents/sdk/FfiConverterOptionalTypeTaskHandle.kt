/*
 * Converts a nullable TaskHandle to and from a shared byte buffer, with FfiConverterTypeTaskHandle
 * encoding the present value.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the TaskHandle only when present.
 */
object FfiConverterOptionalTypeTaskHandle : FfiConverterRustBuffer<TaskHandle?> {
    override fun read(buf: ByteBuffer): TaskHandle? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTaskHandle.read(buf)
    }

    /**
     * A null handle takes just its flag byte; otherwise it takes the flag plus whatever
     * FfiConverterTypeTaskHandle reserves.
     */
    override fun allocationSize(value: TaskHandle?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeTaskHandle.allocationSize(value)

    override fun write(value: TaskHandle?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTaskHandle.write(value, buf)
        }
    }
}
