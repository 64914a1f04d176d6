/*
 * Wraps a native object whose clone and free functions go to UniffiObject; the converters build it
 * from pointers, optional ones included.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import uniffi.matrix_sdk.uniffiRustCall

/** The message that a message answers (the app looks it up by its id). */
class InReplyToDetails(pointer: Pointer) : UniffiObject(
    pointer,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_clone_inreplytodetails,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_free_inreplytodetails,
) {
    /**
     * The native call gets the pointer from callWithPointer; the string it returns is lifted
     * afterwards.
     */
    fun `eventId`(): String = callWithPointer {
        uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_inreplytodetails_event_id(it, status) }
    }.let { FfiConverterString.lift(it) }
}

object FfiConverterTypeInReplyToDetails : FfiConverterObject<InReplyToDetails>(::InReplyToDetails)

object FfiConverterOptionalTypeInReplyToDetails : FfiConverterOptional<InReplyToDetails>(FfiConverterTypeInReplyToDetails)
