// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.matrix.impl

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.user.MatrixUser

abstract class RustMatrixClient {
    abstract suspend fun getProfile(userId: UserId): Result<MatrixUser>

    abstract suspend fun getRoom(roomId: RoomId): MatrixRoom?
}
