package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.RoomId
import java.io.Closeable

/** A room seen from outside before joining it (a pending invite). Close it when done. */
interface PendingRoom : Closeable {
    val roomId: RoomId

    /** Declines: leaves the room. */
    suspend fun leave(): Result<Unit>
}
