package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Client crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift takes
 * over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeClient : FfiConverter<Client, Pointer> {
    override fun lower(value: Client): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Client = Client(value)

    override fun read(buf: ByteBuffer): Client = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Client) = 8UL

    override fun write(value: Client, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
