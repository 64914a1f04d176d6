/*
 * Holds an 8-bit result and a call status in a JNA structure. UniffiByValue is the by-value form
 * of it, and uniffiSetValue copies both fields from another instance.
 */
package uniffi.matrix_sdk_base

import com.sun.jna.Structure
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * JNA lays out the fields in this order. Byte is signed, so 0xFF reads as -1, and `and 0xFF` gives
 * back 255.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU8(returnValue,callStatus,), Structure.ByValue

   /**
    * Sets only the Java fields. Afterwards callStatus refers to the same object as other's; it is
    * not a copy.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
