package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A SendHandle crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeSendHandle : FfiConverter<SendHandle, Pointer> {
    override fun lower(value: SendHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SendHandle = SendHandle(value)

    override fun read(buf: ByteBuffer): SendHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SendHandle) = 8UL

    override fun write(value: SendHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
