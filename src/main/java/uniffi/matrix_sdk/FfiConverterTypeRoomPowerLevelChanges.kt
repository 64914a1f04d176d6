/*
 * Moves RoomPowerLevelChanges across the native boundary as a record with no fields, so it reads
 * and writes nothing.
 */
package uniffi.matrix_sdk

import java.nio.ByteBuffer
import org.matrix.rustcomponents.sdk.FfiConverterRustBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeRoomPowerLevelChanges : FfiConverterRustBuffer<RoomPowerLevelChanges> {
    override fun read(buf: ByteBuffer): RoomPowerLevelChanges = RoomPowerLevelChanges()

    /**
     * Zero bytes, which matches write putting nothing in the buffer.
     */
    override fun allocationSize(value: RoomPowerLevelChanges) = 0UL

    override fun write(value: RoomPowerLevelChanges, buf: ByteBuffer) {
    }
}
