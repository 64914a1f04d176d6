/*
 * Holds only a call status in a JNA structure and has no result field. UniffiByValue is the
 * by-value form of it, and uniffiSetValue copies the status from another instance.
 */
package uniffi.matrix_sdk_base

import com.sun.jna.Structure
import uniffi.matrix_sdk.UniffiRustCallStatus

@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructVoid(callStatus,), Structure.ByValue

   /**
    * After this, callStatus shares other's object; it is not a copy.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
   }

}
