/*
 * Binds Kotlin calls to functions in a native library through JNA. The lazily built INSTANCE loads
 * the library once, using a name from a system property or the default, and rejects it unless its
 * contract-version function returns the expected value. The declared functions then fall into
 * buffer helpers, one group of poll, cancel, free and complete per result type with each call
 * taking a Long handle, and the version query. Calls that take a UniffiRustCallStatus pass it by
 * reference, so JNA writes it out before the call and reads it back afterwards for the caller to
 * inspect.
 */
package uniffi.matrix_sdk_base

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.matrix_sdk.ForeignBytes
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.UniffiRustFutureContinuationCallback

/**
 * JNA maps each method to the native symbol with the same name, so renaming a method breaks its
 * binding.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * The lazy block is synchronized and runs on first access. If it throws, nothing is cached
         * and the next access runs it again. Any override property must be set before that first
         * access.
         */
        internal val INSTANCE: UniffiLib by lazy {
            var componentName = "matrix_sdk_ffi"
            // For example, -Duniffi.component.matrix_sdk_base.libraryOverride=mylib makes JNA look
            // for mylib, which is libmylib.so on Linux, in place of the default.
            System.getProperty("uniffi.component.matrix_sdk_base.libraryOverride")?.let {
                componentName = it
            }
            // If no library by that name is found, JNA throws UnsatisfiedLinkError here. The
            // version check inside also runs before INSTANCE is returned to any caller.
            Native.load<UniffiLib>(componentName, UniffiLib::class.java).also {
                // Refuse a native library built against a different UniFFI contract
                if (26 != it.ffi_matrix_sdk_base_uniffi_contract_version()) {
                    // Because this is thrown inside the lazy block, every access to INSTANCE keeps
                    // failing while the mismatched library is the one found.
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }
    }

    
    /**
     * size is a 64-bit Long. The status structure goes by reference, so JNA reads back whatever
     * the native side writes into it.
     */
    fun ffi_matrix_sdk_base_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_base_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * buf is passed by value as a copy of its fields, and no result comes back.
     */
    fun ffi_matrix_sdk_base_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Because buf goes by value, the native side cannot change the caller's struct, so any result
     * shows only in the returned RustBuffer.
     */
    fun ffi_matrix_sdk_base_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Each result type has four functions, poll, cancel, free and complete, each taking a Long
     * handle. Poll also passes a callback together with callbackData.
     */
    fun ffi_matrix_sdk_base_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * The result comes back directly as a Byte, and the call status arrives through
     * uniffi_out_err.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_matrix_sdk_base_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_i8(`handle`: Long,
    ): Unit
    /**
     * Both u8 and i8 come back as Byte, so for u8 a native 0xFF arrives as -1.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_matrix_sdk_base_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * Returned as a signed Short, so an unsigned 65535 arrives as -1.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_matrix_sdk_base_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_matrix_sdk_base_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * Both u32 and i32 come back as Int, so unsigned values of 2^31 and above arrive negative.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_matrix_sdk_base_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_matrix_sdk_base_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * Both u64 and i64 come back as Long, so unsigned values of 2^63 and above arrive negative.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_matrix_sdk_base_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_matrix_sdk_base_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Float
    fun ffi_matrix_sdk_base_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Double
    fun ffi_matrix_sdk_base_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * JNA returns null here when the native side returns a null pointer.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun ffi_matrix_sdk_base_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The RustBuffer struct is returned by value, as a copy of its fields.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_base_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_base_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * Returns nothing, so the outcome is seen only in uniffi_out_err.
     */
    fun ffi_matrix_sdk_base_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Takes no arguments. INSTANCE compares its result with 26 before handing out the library.
     */
    fun ffi_matrix_sdk_base_uniffi_contract_version(
    ): Int
    
}
