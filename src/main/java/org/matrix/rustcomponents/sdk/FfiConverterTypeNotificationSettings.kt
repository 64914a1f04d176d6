package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/** NotificationSettings crosses as its native pointer; lift takes over the reference it is given. */
object FfiConverterTypeNotificationSettings : FfiConverter<NotificationSettings, Pointer> {
    override fun lower(value: NotificationSettings): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NotificationSettings = NotificationSettings(value)

    override fun read(buf: ByteBuffer): NotificationSettings = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: NotificationSettings) = 8UL

    override fun write(value: NotificationSettings, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
