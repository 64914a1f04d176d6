/*
 * Wraps Material's filled button in the theme's action colours and lays the label in a row, led by
 * a small spinner when showProgress is set.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme

/** The app's filled button; with [showProgress] a spinner runs beside the text. */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showProgress: Boolean = false,
    containerColor: Color = ElementTheme.colors.bgActionPrimaryRest,
) {
    // Named in full because a bare Button here would call this function itself; the disabled
    // colours replace containerColor whenever enabled is false.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = ElementTheme.colors.textOnSolidPrimary,
            disabledContainerColor = ElementTheme.colors.bgActionPrimaryDisabled,
            disabledContentColor = ElementTheme.colors.textDisabled,
        ),
    ) {
        // spacedBy adds 8dp only between children, so without the spinner the text has no extra
        // gap.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showProgress) {
                // The explicit import picks Material's indicator over this package's wrapper; the
                // spinner never disables the button, only enabled does.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            }
            Text(text = text, style = ElementTheme.typography.fontBodyLgMedium)
        }
    }
}
