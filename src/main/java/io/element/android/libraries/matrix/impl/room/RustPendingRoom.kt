/*
 * Wraps an SDK room preview as a PendingRoom. leave runs on the io dispatcher and returns any
 * thrown error as a failure, while close hands the preview back through destroy.
 */
package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.PendingRoom
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.RoomPreview

/** A pending room through the SDK's room preview. */
class RustPendingRoom(
    override val roomId: RoomId,
    private val inner: RoomPreview,
    private val dispatchers: CoroutineDispatchers,
) : PendingRoom {
    override suspend fun leave(): Result<Unit> = withContext(dispatchers.io) { runCatching { inner.leave() } }

    override fun close() = inner.destroy()
}
