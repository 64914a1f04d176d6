package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * What RoomList.loadingState calls with each new loading state of the list.
 * Called on the native library's events thread.
 */
interface RoomListLoadingStateListener {
    fun `onUpdate`(`state`: RoomListLoadingState)

    companion object
}

internal interface UniffiCallbackInterfaceRoomListLoadingStateListenerMethod0 : Callback {
    fun callback(`uniffiHandle`: Long, `state`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/** The vtable native code calls: onUpdate, then free. */
@Structure.FieldOrder("onUpdate", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceRoomListLoadingStateListener(
    @JvmField internal var `onUpdate`: UniffiCallbackInterfaceRoomListLoadingStateListenerMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure()

/**
 * A RoomListLoadingStateListener crosses as the handle under which it is kept on the Kotlin side. The vtable is
 * registered with the library once, when the converter is first used.
 */
object FfiConverterTypeRoomListLoadingStateListener : FfiConverterCallbackInterface<RoomListLoadingStateListener>() {
    private object OnUpdate : UniffiCallbackInterfaceRoomListLoadingStateListenerMethod0 {
        override fun callback(`uniffiHandle`: Long, `state`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            try {
                handleMap.get(`uniffiHandle`).onUpdate(FfiConverterTypeRoomListLoadingState.lift(`state`))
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
    private val vtable = UniffiVTableCallbackInterfaceRoomListLoadingStateListener(OnUpdate, Free)

    init {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistloadingstatelistener(vtable)
    }

    override fun lift(value: Long): RoomListLoadingStateListener = handleMap.get(value)

    override fun allocationSize(value: RoomListLoadingStateListener) = 8UL
}
