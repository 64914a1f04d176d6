package io.element.android.libraries.preferences.impl.store

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The session's settings in the app's shared preferences, each read by its key. */
class DefaultSessionPreferencesStore(
    private val preferences: SharedPreferences,
) {
    /** A setting's name in the preferences; its values are of type T. */
    class Key<T>(val name: String)

    /** Whether images are made smaller before they are sent. */
    val compressMedia = Key<Boolean>("compress_media")

    /** The setting's stored value, else [default]'s. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: Key<T>, default: () -> T): Flow<T> = flow { emit(preferences.all[key.name] as T? ?: default()) }
}
