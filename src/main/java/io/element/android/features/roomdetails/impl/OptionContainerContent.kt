/*
 * Wraps any composable content in a full-width box with a flat rectangular background whose color
 * follows the light or dark theme. Optional horizontal and vertical padding, both zero by default,
 * go inside that background.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.ElementAppColors

@Composable
fun OptionContainer(horizontalPadding: Dp = 0.dp, verticalPadding: Dp = 0.dp, content: @Composable () -> Unit) {
    // The background is applied before the padding in the modifier chain, so the padded margin is
    // filled with the theme color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier
                    .background(
                        shape = RectangleShape,
                        color = if (ElementTheme.isLightTheme){
                            // The light color is used only when ElementTheme reports a light
                            // theme; otherwise the dark color is used.
                            ElementAppColors.SettingDrawerThemeLight
                        } else{
                            ElementAppColors.SettingDrawerThemeDark
                        }
                    )
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is placed at the top-start corner inside the padding.
        content()
    }
}
