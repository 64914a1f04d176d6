/*
 * One selectable language entry: an id plus two display names.
 */
package io.element.android.features.preferences.impl.language

data class LanguageItem(
    val id: String,
    val primaryName: String,
    val secondaryName: String,
)
