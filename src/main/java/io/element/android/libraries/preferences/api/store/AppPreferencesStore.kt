package io.element.android.libraries.preferences.api.store

import kotlinx.coroutines.flow.Flow

/** The app's own settings, kept across starts. */
interface AppPreferencesStore {
    /** "Dark", "Light", or null for the system's. */
    suspend fun setTheme(theme: String)
    fun getThemeFlow(): Flow<String?>

    /** The app version whose update dialog the user put off ("later"). */
    suspend fun updateDialogScene(version: String)
    fun getDialogSceneFlow(): Flow<String?>

    /** The app's language: a language tag ("fa", "en"), or "AUTO" for the system's. */
    fun language(): Flow<String>
    suspend fun setLanguage(language: String)
}
