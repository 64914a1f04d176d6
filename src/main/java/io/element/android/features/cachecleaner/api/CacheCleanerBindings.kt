package io.element.android.features.cachecleaner.api

/** What CacheCleanerInitializer takes from the application's graph. */
interface CacheCleanerBindings {
    fun cacheCleaner(): CacheCleaner
}
