package io.element.android.features.cachecleaner.api

import java.io.File

/** Empties the app's cache directory; what the cache held is fetched or made again when needed. */
class CacheCleaner(private val cacheDirectory: File) {
    fun clearCache() {
        cacheDirectory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
