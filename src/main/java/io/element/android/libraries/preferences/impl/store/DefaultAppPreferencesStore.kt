package io.element.android.libraries.preferences.impl.store

import android.content.SharedPreferences
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's settings in its shared preferences. */
class DefaultAppPreferencesStore(
    private val preferences: SharedPreferences,
) : AppPreferencesStore {
    private val theme = MutableStateFlow(preferences.getString(KEY_THEME, null))
    private val dialogScene = MutableStateFlow(preferences.getString(KEY_DIALOG_SCENE, null))
    private val language = MutableStateFlow(preferences.getString(KEY_LANGUAGE, null) ?: "AUTO")

    override suspend fun setTheme(theme: String) {
        preferences.edit().putString(KEY_THEME, theme).apply()
        this.theme.value = theme
    }

    override fun getThemeFlow(): Flow<String?> = theme

    override suspend fun updateDialogScene(version: String) {
        preferences.edit().putString(KEY_DIALOG_SCENE, version).apply()
        dialogScene.value = version
    }

    override fun getDialogSceneFlow(): Flow<String?> = dialogScene

    override fun language(): Flow<String> = language

    override suspend fun setLanguage(language: String) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply()
        this.language.value = language
    }

    private companion object {
        const val KEY_THEME = "theme"
        const val KEY_DIALOG_SCENE = "update_dialog_scene"
        const val KEY_LANGUAGE = "language"
    }
}
