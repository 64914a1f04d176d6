package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** Which of a room's messages notify the user (the variants the app names; Int from 1). */
enum class RoomNotificationMode {
    ALL_MESSAGES,
    MUTE,
    ;

    companion object
}

object FfiConverterTypeRoomNotificationMode : FfiConverterRustBuffer<RoomNotificationMode> {
    override fun read(buf: ByteBuffer) = RoomNotificationMode.values()[buf.getInt() - 1]

    override fun allocationSize(value: RoomNotificationMode) = 4UL

    override fun write(value: RoomNotificationMode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterOptionalTypeRoomNotificationMode : FfiConverterOptional<RoomNotificationMode>(FfiConverterTypeRoomNotificationMode)

/** A room's notification mode for the user, and whether it is the default one (no rule of the user's own). */
data class RoomNotificationSettings(
    val `mode`: RoomNotificationMode,
    val `isDefault`: Boolean,
) {
    companion object
}

object FfiConverterTypeRoomNotificationSettings : FfiConverterRustBuffer<RoomNotificationSettings> {
    override fun read(buf: ByteBuffer) = RoomNotificationSettings(FfiConverterTypeRoomNotificationMode.read(buf), FfiConverterBoolean.read(buf))

    override fun allocationSize(value: RoomNotificationSettings) = 5UL

    override fun write(value: RoomNotificationSettings, buf: ByteBuffer) {
        FfiConverterTypeRoomNotificationMode.write(value.`mode`, buf)
        FfiConverterBoolean.write(value.`isDefault`, buf)
    }
}
