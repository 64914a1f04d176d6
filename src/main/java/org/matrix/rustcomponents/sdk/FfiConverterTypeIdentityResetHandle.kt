package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A IdentityResetHandle crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeIdentityResetHandle : FfiConverter<IdentityResetHandle, Pointer> {
    override fun lower(value: IdentityResetHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): IdentityResetHandle = IdentityResetHandle(value)

    override fun read(buf: ByteBuffer): IdentityResetHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: IdentityResetHandle) = 8UL

    override fun write(value: IdentityResetHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
