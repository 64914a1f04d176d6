package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A HomeserverLoginDetails crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeHomeserverLoginDetails : FfiConverter<HomeserverLoginDetails, Pointer> {
    override fun lower(value: HomeserverLoginDetails): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): HomeserverLoginDetails = HomeserverLoginDetails(value)

    override fun read(buf: ByteBuffer): HomeserverLoginDetails = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: HomeserverLoginDetails) = 8UL

    override fun write(value: HomeserverLoginDetails, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
