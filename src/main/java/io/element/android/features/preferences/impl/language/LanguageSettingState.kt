/*
 * Immutable screen snapshot built by the presenter; the view sends user actions back through
 * eventSink.
 */
package io.element.android.features.preferences.impl.language

data class LanguageSettingState(
    val shouldReadAuto: Boolean,
    val selectedLanguage: LanguageItem,
    val availableLanguages: List<LanguageItem>,
    val eventSink: (LanguageSettingEvents) -> Unit,
)
