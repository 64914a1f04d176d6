/*
 * Builds a new Json on each get() call that skips unknown JSON keys instead of failing to decode
 * them.
 */
package io.element.android.libraries.network

import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.serialization.json.Json

object NetworkModule_ProvidesJsonFactory : Provider<Json> {

    override fun get(): Json {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return Preconditions.checkNotNull(json, "Cannot return null from a non-@Nullable @Provides method")
    }
}
