/*
 * Holds a 32-bit result and a call status in a JNA structure. UniffiByValue is the by-value form
 * of it, and uniffiSetValue copies both fields from another instance.
 */
package uniffi.matrix_sdk_base

import com.sun.jna.Structure
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * JNA lays out the fields in this order. Int is signed, so the bit pattern 0xFFFFFFFF reads as -1.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: Int = 0.toInt(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal class UniffiByValue(
        returnValue: Int = 0.toInt(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU32(returnValue,callStatus,), Structure.ByValue

   /**
    * Sets only the Java fields. Afterwards callStatus refers to the same object as other's; it is
    * not a copy.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
