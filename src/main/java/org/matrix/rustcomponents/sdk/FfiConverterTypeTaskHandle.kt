package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A TaskHandle crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeTaskHandle : FfiConverter<TaskHandle, Pointer> {
    override fun lower(value: TaskHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TaskHandle = TaskHandle(value)

    override fun read(buf: ByteBuffer): TaskHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: TaskHandle) = 8UL

    override fun write(value: TaskHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
