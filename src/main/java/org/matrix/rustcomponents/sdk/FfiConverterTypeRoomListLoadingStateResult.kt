/*
 * Serializes a loading state followed by an 8-byte native pointer, which read wraps in a
 * TaskHandle. Both read and write rely on that field order, state first and pointer second.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRoomListLoadingStateResult: FfiConverterRustBuffer<RoomListLoadingStateResult> {
    override fun read(buf: ByteBuffer): RoomListLoadingStateResult {
        return RoomListLoadingStateResult(
            FfiConverterTypeRoomListLoadingState.read(buf),
            // Object handles are passed as raw native pointers
            TaskHandle(Pointer(buf.getLong())),
        )
    }

    override fun allocationSize(value: RoomListLoadingStateResult): ULong = (
        FfiConverterTypeRoomListLoadingState.allocationSize(value.`state`)
        + 8UL
    )

    override fun write(value: RoomListLoadingStateResult, buf: ByteBuffer) {
        FfiConverterTypeRoomListLoadingState.write(value.`state`, buf)
        // The pointer from uniffiClonePointer is stored as a raw long, which accounts for the 8UL
        // in allocationSize.
        buf.putLong(Pointer.nativeValue(value.`stateStream`.uniffiClonePointer()))
    }
}
