/*
 * User actions from the language screen; a selection carries the chosen language id.
 */
package io.element.android.features.preferences.impl.language

sealed interface LanguageSettingEvents {
    data class SelectLanguage(val languageId: String) : LanguageSettingEvents
}
