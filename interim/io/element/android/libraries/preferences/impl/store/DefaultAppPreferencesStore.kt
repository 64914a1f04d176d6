// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.preferences.impl.store

/** The call activity is handed the store and passes it to ElementThemeApp; nothing is read yet. */
class DefaultAppPreferencesStore
