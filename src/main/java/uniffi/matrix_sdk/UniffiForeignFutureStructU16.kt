/*
 * Pairs a Short result with its call status as a JNA struct, with returnValue first; UniffiByValue
 * passes it by value.
 */
package uniffi.matrix_sdk

import com.sun.jna.Structure

/**
 * Short is signed, so a native 16-bit pattern with its top bit set, such as 0x9C40, reads here as
 * -25536.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU16(
    @JvmField var returnValue: Short = 0,
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
): Structure() {

    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: Short = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU16(returnValue, callStatus), Structure.ByValue
}
