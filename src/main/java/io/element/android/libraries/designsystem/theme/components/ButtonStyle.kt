/*
 * Maps each button variant to Material ButtonColors, picking the critical palette or the app
 * primary color from a single isDestructive flag. The colors are read from composition locals, so
 * the functions must be called from composition. Outlined and Text share one helper for disabled
 * content color, while Filled sets its own.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.ElementAppColors

enum class ButtonStyle {
    Filled,
    Outlined,
    Text;

    @Composable
    fun getColors(isDestructive: Boolean): ButtonColors = when (this) {
        // When disabled, a destructive filled button keeps its critical background at half alpha
        // instead of the generic disabled action color.
        Filled -> ButtonDefaults.buttonColors(
            containerColor = if (isDestructive) ElementTheme.colors.bgCriticalPrimary else ElementAppColors.PrimaryAppColor,
            contentColor = ElementTheme.materialColors.onPrimary,
            disabledContainerColor = if (isDestructive) ElementTheme.colors.bgCriticalPrimary.copy(alpha = 0.5f) else ElementTheme.colors.bgActionPrimaryDisabled,
            disabledContentColor = ElementTheme.colors.textOnSolidPrimary,
        )
        Outlined -> ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = if (isDestructive) ElementTheme.colors.bgCriticalPrimary else ElementAppColors.PrimaryAppColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = getDisabledContentColor(isDestructive),
        )
        Text -> ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = if (isDestructive) {
                ElementTheme.colors.textCriticalPrimary
            } else {
                // Fall back to the theme's primary text color when no content color is provided
                when (LocalContentColor.current.value) {
                    Color.Unspecified.value -> ElementTheme.colors.textPrimary
                    else -> LocalContentColor.current
                }
            },
            disabledContainerColor = Color.Transparent,
            disabledContentColor = getDisabledContentColor(isDestructive),
        )
    }

    /**
     * Destructive buttons use the critical text color at half alpha, and all others use the
     * disabled text color.
     */
    @Composable
    private fun getDisabledContentColor(isDestructive: Boolean): Color =
        if (isDestructive) {
            ElementTheme.colors.textCriticalPrimary.copy(alpha = 0.5f)
        } else {
            ElementTheme.colors.textDisabled
        }
}
