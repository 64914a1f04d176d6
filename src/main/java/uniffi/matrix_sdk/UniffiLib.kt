/*
 * Binds matrix_sdk functions of the native library through JNA: RustBuffer allocate and free,
 * clone and free for OAuthAuthorizationData, and the contract version query. The library loads on
 * first use of INSTANCE.
 */
package uniffi.matrix_sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * The matrix_sdk part of the native library: the buffer functions that RustBuffer calls.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * lazy loads and checks the library on first access, and that access throws if loading or
         * the check fails.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName =
                System.getProperty("uniffi.component.matrix_sdk.libraryOverride") ?: "matrix_sdk_ffi"
            Native.load<UniffiLib>(componentName, UniffiLib::class.java).also {
                // A library reporting any version other than 26 is refused, since its signatures
                // could differ from the ones declared here.
                if (26 != it.ffi_matrix_sdk_uniffi_contract_version()) {
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }
    }

    fun ffi_matrix_sdk_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    // OAuthAuthorizationData
    fun uniffi_matrix_sdk_fn_clone_oauthauthorizationdata(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_fn_free_oauthauthorizationdata(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun ffi_matrix_sdk_uniffi_contract_version(
    ): Int
}
