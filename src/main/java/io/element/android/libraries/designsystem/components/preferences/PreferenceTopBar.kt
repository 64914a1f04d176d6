/*
 * Builds a settings-screen top bar from Material's TopAppBar, wiring a BackButton to onBackClick
 * and drawing the bar in the app's toolbar colour with white content.
 */
package io.element.android.libraries.designsystem.components.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.element.android.libraries.designsystem.components.button.BackButton
import io.element.android.libraries.designsystem.theme.ElementAppColors

/** The top bar of a settings screen: back, the title, and the screen's actions, on the toolbar colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceTopBar(
    title: @Composable () -> Unit,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // BackButton gets its own white tint because its Icon sets a tint explicitly, so the bar's
    // navigation icon colour would not reach it; the title and action colours do come through
    // topAppBarColors.
    TopAppBar(
        title = title,
        navigationIcon = { BackButton(onClick = onBackClick, tint = Color.White) },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ElementAppColors.ToolbarColor,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}
