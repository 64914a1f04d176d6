package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * A TimelineListener crosses as the handle under which it is kept on the Kotlin side. The vtable is
 * registered with the library once, when the converter is first used.
 */
object FfiConverterTypeTimelineListener : FfiConverterCallbackInterface<TimelineListener>() {
    private object OnUpdate : UniffiCallbackInterfaceTimelineListenerMethod0 {
        override fun callback(`uniffiHandle`: Long, `diff`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            try {
                handleMap.get(`uniffiHandle`).onUpdate(FfiConverterSequenceTypeTimelineDiff.lift(`diff`))
            } catch (e: Exception) {
                // A listener that fails reports it as a panic; the library goes on.
                uniffiCallStatus.code = 2
            }
        }
    }

    private object Free : UniffiCallbackInterfaceFree {
        override fun callback(`handle`: Long) = handleMap.remove(`handle`)
    }

    // Kept here for as long as the library may call it.
    private val vtable = UniffiVTableCallbackInterfaceTimelineListener(OnUpdate, Free)

    init {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(vtable)
    }

    override fun lift(value: Long): TimelineListener = handleMap.get(value)

    override fun allocationSize(value: TimelineListener) = 8UL
}
