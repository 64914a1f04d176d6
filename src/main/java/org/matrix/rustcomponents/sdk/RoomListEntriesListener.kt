package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * What RoomList.entries calls with the whole list of the room list's rooms, each time it changes.
 * Called on the native library's events thread.
 */
interface RoomListEntriesListener {
    fun `onUpdate`(`entries`: List<RoomListEntry>)

    companion object
}

internal interface UniffiCallbackInterfaceRoomListEntriesListenerMethod0 : Callback {
    fun callback(`uniffiHandle`: Long, `entries`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/** The vtable native code calls: onUpdate, then free. */
@Structure.FieldOrder("onUpdate", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceRoomListEntriesListener(
    @JvmField internal var `onUpdate`: UniffiCallbackInterfaceRoomListEntriesListenerMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure()

/**
 * A RoomListEntriesListener crosses as the handle under which it is kept on the Kotlin side. The vtable is
 * registered with the library once, when the converter is first used.
 */
object FfiConverterTypeRoomListEntriesListener : FfiConverterCallbackInterface<RoomListEntriesListener>() {
    private object OnUpdate : UniffiCallbackInterfaceRoomListEntriesListenerMethod0 {
        override fun callback(`uniffiHandle`: Long, `entries`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            try {
                handleMap.get(`uniffiHandle`).onUpdate(FfiConverterSequenceTypeRoomListEntry.lift(`entries`))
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
    private val vtable = UniffiVTableCallbackInterfaceRoomListEntriesListener(OnUpdate, Free)

    init {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistentrieslistener(vtable)
    }

    override fun lift(value: Long): RoomListEntriesListener = handleMap.get(value)

    override fun allocationSize(value: RoomListEntriesListener) = 8UL
}
