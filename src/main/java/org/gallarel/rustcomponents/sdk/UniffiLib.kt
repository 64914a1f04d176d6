package org.gallarel.rustcomponents.sdk

import android.os.Build
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.UniffiRustFutureContinuationCallback

/**
 * The matrix_sdk_ffi functions of the native library. JNA binds each method to the exported
 * symbol of the same name when it is first called, so a function missing from the library fails
 * only when it is used.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Loaded on first access. The library is looked up on jna.library.path (or the name in
         * uniffi.component.matrix_sdk_ffi.libraryOverride), and must speak contract version 26.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName =
                System.getProperty("uniffi.component.matrix_sdk_ffi.libraryOverride") ?: "matrix_sdk_ffi"
            Native.load<UniffiLib>(componentName, UniffiLib::class.java).also {
                if (26 != it.ffi_matrix_sdk_ffi_uniffi_contract_version()) {
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }

        /**
         * Frees native objects whose Kotlin handle became unreachable without destroy().
         * android.system.SystemCleaner from API 33, java.lang.ref.Cleaner elsewhere (plain JVM).
         */
        internal val CLEANER: UniffiCleaner by lazy {
            val onAndroid33 = try {
                Build.VERSION.SDK_INT >= 33
            } catch (e: Throwable) {
                // Off Android the framework stub can't tell its version.
                false
            }
            if (onAndroid33) AndroidSystemCleaner() else JavaLangRefCleaner()
        }
    }

    // Buffers
    fun ffi_matrix_sdk_ffi_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    // Futures, by result kind
    fun ffi_matrix_sdk_ffi_rust_future_poll_pointer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_pointer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun ffi_matrix_sdk_ffi_rust_future_free_pointer(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_poll_void(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_free_void(`handle`: Long,
    ): Unit

    // ClientBuilder
    fun uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_clientbuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(`ptr`: Pointer, `url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(`ptr`: Pointer, `passphrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_paths(`ptr`: Pointer, `dataPath`: RustBuffer.ByValue, `cachePath`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_version_builder(`ptr`: Pointer, `versionBuilder`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(`ptr`: Pointer, `username`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    // Client: the login and session path
    fun uniffi_matrix_sdk_ffi_fn_clone_client(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_client(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_method_client_device_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_homeserver(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_login(`ptr`: Pointer, `username`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `initialDeviceName`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_logout(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_restore_session(`ptr`: Pointer, `session`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_session(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_matrix_sdk_ffi_uniffi_contract_version(
    ): Int
}
