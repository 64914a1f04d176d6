// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.appnav.di

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.impl.RustMatrixClient

/** Holds no session yet: the call code's look-ups find no client, and its room signals fail with a log line. */
class MatrixSessionCache {
    fun getOrNull(sessionId: UserId): RustMatrixClient? = null

    suspend fun getOrRestore(sessionId: UserId): Result<RustMatrixClient> =
        Result.failure(IllegalStateException("No Matrix client before the Matrix layer lands"))
}
