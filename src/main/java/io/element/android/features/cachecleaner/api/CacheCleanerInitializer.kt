/*
 * Runs once at app startup through androidx.startup, getting the cache cleaner bindings from the
 * context and clearing the cache.
 */
package io.element.android.features.cachecleaner.api

import android.content.Context
import androidx.startup.Initializer
import io.element.android.libraries.architecture.bindings

class CacheCleanerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val bindings = context.bindings<CacheCleanerBindings>()
        // Clear the cache
        bindings.cacheCleaner().clearCache()
    }

    override fun dependencies(): List<Class<Initializer<*>>> {
        // With no dependencies, startup does not order this after any other initializer.
        return emptyList()
    }
}
