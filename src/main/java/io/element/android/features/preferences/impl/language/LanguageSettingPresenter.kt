/*
 * Turns the stored language preference into screen state and writes user selections back to the
 * store. The preference flow is collected as Compose state, and each new value triggers
 * recomposition. That re-resolves the selected item and rebuilds the state, whose event sink
 * launches the write.
 */
package io.element.android.features.preferences.impl.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguageSettingPresenter(
    private val appPreferencesStore: AppPreferencesStore,
) : Presenter<LanguageSettingState> {
    @Composable
    override fun present(): LanguageSettingState {
        val coroutineScope = rememberCoroutineScope()
        // "FA" is shown until the stored setting has been read
        val currentAppLanguage: State<String> =
            appPreferencesStore.language().collectAsState(initial = "FA")

        // The match ignores case, so a stored value differing only in case still selects that
        // item. Values with no match fall back to the first entry.
        val currentLanguageItem =
            availableLanguages.firstOrNull { it.id.equals(currentAppLanguage.value, ignoreCase = true) }
                ?: availableLanguages.first()

        fun handleEvents(event: LanguageSettingEvents) {
            when (event) {
                is LanguageSettingEvents.SelectLanguage -> coroutineScope.setLanguageSetting(event.languageId)
            }
        }

        // Unlike the lookup above, this comparison is case-sensitive.
        return LanguageSettingState(
            shouldReadAuto = currentAppLanguage.value == "AUTO",
            selectedLanguage = currentLanguageItem,
            availableLanguages = availableLanguages,
            eventSink = ::handleEvents,
        )
    }

    /**
     * The write runs in the composition's scope without waiting for a result. The new value
     * reaches the screen back through language().
     */
    private fun CoroutineScope.setLanguageSetting(setting: String) = launch {
        appPreferencesStore.setLanguage(setting)
    }
}
