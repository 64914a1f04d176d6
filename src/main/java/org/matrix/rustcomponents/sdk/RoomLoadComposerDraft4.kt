/*
 * Completes a native future whose result is a rust buffer, given a future handle and a call-status
 * object.
 */
package org.matrix.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

class RoomLoadComposerDraft4(arity: Int) :
    Lambda<Any?>(arity),
    Function2<
            @ParameterName(name = "p0")
            Any?,
            @ParameterName(name = "p1")
            Any?,
            Any?,
            > {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p0 = (p1 as Number).toLong()
        val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
        return UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_rust_buffer`(p0, p11)
    }

    companion object {
        /**
         * One shared instance, built with arity 2 to match Function2.
         */
        @JvmField val INSTANCE = RoomLoadComposerDraft4(2)
    }
}
