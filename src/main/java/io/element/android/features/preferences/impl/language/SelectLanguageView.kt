/*
 * Shows a language picker with one row per entry in the state's language list, each row holding a
 * radio mark and two names. A tap on a row sends SelectLanguage with that entry's id to the
 * state's event sink. The marked row is the one whose item equals state.selectedLanguage, so the
 * mark moves only when the state comes back with a new selection.
 */
package io.element.android.features.preferences.impl.language

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.designsystem.theme.components.Scaffold
import ir.lannoren.messenger.R

/** The languages the app has; a click chooses one. */
val availableLanguages: List<LanguageItem> = listOf(
    LanguageItem("fa", "فارسی", "Persian"),
    LanguageItem("en", "English", "انگلیسی"),
)

@Composable
fun SelectLanguageView(state: LanguageSettingState, onBackPress: () -> Unit) {
    Scaffold(
        topBar = { PreferenceTopBar(title = { Text(stringResource(R.string.screen_language_title), color = Color.White) }, onBackClick = onBackPress) },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            state.availableLanguages.forEach { item ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { state.eventSink(LanguageSettingEvents.SelectLanguage(item.id)) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the radio button takes no taps of its own; the row's
                    // clickable handles the tap and the button only shows the mark.
                    RadioButton(selected = item == state.selectedLanguage, onClick = null)
                    Column(Modifier.padding(start = 16.dp)) {
                        // primaryName sits on top in the primary text colour, and secondaryName
                        // sits below it in smaller secondary text.
                        Text(item.primaryName, color = ElementTheme.colors.textPrimary)
                        Text(item.secondaryName, color = ElementTheme.colors.textSecondary, style = ElementTheme.typography.fontBodySmRegular)
                    }
                }
            }
        }
    }
}
