package io.element.android.libraries.matrix.impl.paths

import io.element.android.libraries.matrix.api.core.SessionId
import java.io.File

/** Where the SDK keeps one session's data and cache. */
data class SessionPaths(
    val fileDirectory: File,
    val cacheDirectory: File,
) {
    fun deleteRecursively() {
        fileDirectory.deleteRecursively()
        cacheDirectory.deleteRecursively()
    }
}

/**
 * The SDK's folders of a session, under the app's data and cache folders: one per user, named
 * from the user id.
 */
class SessionPathsFactory(
    private val dataPath: File,
    private val cacheParentPath: File,
) {
    fun create(sessionId: SessionId): SessionPaths {
        val name = sessionId.value.replace(Regex("[^A-Za-z0-9_.=-]"), "_")
        return SessionPaths(File(dataPath, name), File(cacheParentPath, name))
    }
}
