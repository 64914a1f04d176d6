package io.element.android.libraries.designsystem.theme

import androidx.compose.runtime.Composable
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.enterprise.api.EnterpriseService
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.preferences.impl.store.DefaultAppPreferencesStore

/** The app's theme for the screens that run in activities of their own, such as the call screens. */
@Composable
fun ElementThemeApp(
    appPreferencesStore: DefaultAppPreferencesStore,
    enterpriseService: EnterpriseService,
    buildMeta: BuildMeta,
    content: @Composable () -> Unit,
) {
    ElementTheme(content = content)
}
