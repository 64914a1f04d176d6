/*
 * Maps HumanQrLoginException variants to and from a 4-byte int tag, 1 through 9, so these errors
 * can cross the native boundary. No variant carries data, so the tag is the whole encoding and
 * every variant takes exactly 4 bytes. read and write must keep the same numbering, because
 * reordering either list changes which error the other side sees.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeHumanQrLoginError : FfiConverterRustBuffer<HumanQrLoginException> {
    override fun read(buf: ByteBuffer): HumanQrLoginException =
        when (buf.getInt()) {
            1 -> HumanQrLoginException.LinkingNotSupported()
            2 -> HumanQrLoginException.Cancelled()
            3 -> HumanQrLoginException.Expired()
            4 -> HumanQrLoginException.ConnectionInsecure()
            5 -> HumanQrLoginException.Declined()
            6 -> HumanQrLoginException.Unknown()
            7 -> HumanQrLoginException.SlidingSyncNotAvailable()
            8 -> HumanQrLoginException.OidcMetadataInvalid()
            9 -> HumanQrLoginException.OtherDeviceNotSignedIn()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Because this when is returned, it must cover every variant, so a new variant without a size
     * entry will not compile.
     */
    override fun allocationSize(value: HumanQrLoginException): ULong {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        return when(value) {
            is HumanQrLoginException.LinkingNotSupported -> 4UL
            is HumanQrLoginException.Cancelled -> 4UL
            is HumanQrLoginException.Expired -> 4UL
            is HumanQrLoginException.ConnectionInsecure -> 4UL
            is HumanQrLoginException.Declined -> 4UL
            is HumanQrLoginException.Unknown -> 4UL
            is HumanQrLoginException.SlidingSyncNotAvailable -> 4UL
            is HumanQrLoginException.OidcMetadataInvalid -> 4UL
            is HumanQrLoginException.OtherDeviceNotSignedIn -> 4UL
        }
    }

    override fun write(value: HumanQrLoginException, buf: ByteBuffer) {
        // The tags written here mirror read exactly; for example, Declined goes out as 5 and read
        // turns 5 back into Declined.
        when(value) {
            is HumanQrLoginException.LinkingNotSupported ->
                buf.putInt(1)
            is HumanQrLoginException.Cancelled ->
                buf.putInt(2)
            is HumanQrLoginException.Expired ->
                buf.putInt(3)
            is HumanQrLoginException.ConnectionInsecure ->
                buf.putInt(4)
            is HumanQrLoginException.Declined ->
                buf.putInt(5)
            is HumanQrLoginException.Unknown ->
                buf.putInt(6)
            is HumanQrLoginException.SlidingSyncNotAvailable ->
                buf.putInt(7)
            is HumanQrLoginException.OidcMetadataInvalid ->
                buf.putInt(8)
            is HumanQrLoginException.OtherDeviceNotSignedIn ->
                buf.putInt(9)
        }.let { /* this makes the `when` an expression which must be exhaustive */ }
    }
}
