package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * A ProgressWatcher crosses as the handle under which it is kept on the Kotlin side. The vtable is
 * registered with the library once, when the converter is first used.
 */
object FfiConverterTypeProgressWatcher : FfiConverterCallbackInterface<ProgressWatcher>() {
    private object TransmissionProgressMethod : UniffiCallbackInterfaceProgressWatcherMethod0 {
        override fun callback(`uniffiHandle`: Long, `progress`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            try {
                handleMap.get(`uniffiHandle`).transmissionProgress(FfiConverterTypeTransmissionProgress.lift(`progress`))
            } catch (e: Exception) {
                // A watcher that fails reports it as a panic; the upload goes on.
                uniffiCallStatus.code = 2
            }
        }
    }

    private object Free : UniffiCallbackInterfaceFree {
        override fun callback(`handle`: Long) = handleMap.remove(`handle`)
    }

    // Kept here for as long as the library may call it.
    private val vtable = UniffiVTableCallbackInterfaceProgressWatcher(TransmissionProgressMethod, Free)

    init {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_progresswatcher(vtable)
    }

    override fun lift(value: Long): ProgressWatcher = handleMap.get(value)

    override fun allocationSize(value: ProgressWatcher) = 8UL
}
