package io.element.android.compound.theme

/** The theme the user chose: the system's, dark or light. */
enum class Theme {
    System,
    Dark,
    Light,
}

/** The stored choice ("Dark", "Light"; anything else is the system's). */
fun String?.mapToTheme(): Theme = Theme.entries.firstOrNull { it.name == this } ?: Theme.System

/** Whether [this] choice is dark, given whether the system is. */
fun Theme.isDark(systemIsDark: Boolean): Boolean = when (this) {
    Theme.System -> systemIsDark
    Theme.Dark -> true
    Theme.Light -> false
}
