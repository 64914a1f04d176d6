/*
 * Holds a 64-bit result and a call status in a JNA structure. UniffiByValue is the by-value form
 * of it, and uniffiSetValue copies both fields from another instance.
 */
package uniffi.matrix_sdk_base

import com.sun.jna.Structure
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * JNA lays out the fields in this order. Long is signed, so an all-ones 64-bit pattern, 2^64-1 as
 * unsigned, reads as -1.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(returnValue,callStatus,), Structure.ByValue

   /**
    * Sets only the Java fields. Afterwards callStatus refers to the same object as other's; it is
    * not a copy.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
