package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * What NotificationSettings.setDelegate calls when the user's notification settings changed (on
 * this device or another). Called on the native library's events thread.
 */
interface NotificationSettingsDelegate {
    fun `settingsDidChange`()

    companion object
}

internal interface UniffiCallbackInterfaceNotificationSettingsDelegateMethod0 : Callback {
    fun callback(`uniffiHandle`: Long, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/** The vtable native code calls: settingsDidChange, then free. */
@Structure.FieldOrder("settingsDidChange", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceNotificationSettingsDelegate(
    @JvmField internal var `settingsDidChange`: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure()

/** A delegate crosses as the handle under which it is kept here; the vtable is registered on first use. */
object FfiConverterTypeNotificationSettingsDelegate : FfiConverterCallbackInterface<NotificationSettingsDelegate>() {
    private object SettingsDidChange : UniffiCallbackInterfaceNotificationSettingsDelegateMethod0 {
        override fun callback(`uniffiHandle`: Long, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            try {
                handleMap.get(`uniffiHandle`).settingsDidChange()
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
            }
        }
    }

    private object Free : UniffiCallbackInterfaceFree {
        override fun callback(`handle`: Long) = handleMap.remove(`handle`)
    }

    private val vtable = UniffiVTableCallbackInterfaceNotificationSettingsDelegate(SettingsDidChange, Free)

    init {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_notificationsettingsdelegate(vtable)
    }

    override fun lift(value: Long): NotificationSettingsDelegate = handleMap.get(value)

    override fun allocationSize(value: NotificationSettingsDelegate) = 8UL
}

object FfiConverterOptionalTypeNotificationSettingsDelegate : FfiConverterOptional<NotificationSettingsDelegate>(FfiConverterTypeNotificationSettingsDelegate)
