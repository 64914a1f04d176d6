/*
 * An icon button that calls onClick when tapped and draws a single icon inside it, by default the
 * back arrow.
 */
package io.element.android.libraries.designsystem.components.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import io.element.android.compound.theme.ElementTheme

/**
 * The arrow is the auto-mirrored one, so it flips in right-to-left layouts; callers such as
 * PreferenceTopBar change only the tint.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription: String = "Back",
    tint: Color = ElementTheme.colors.iconPrimary,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = imageVector, contentDescription = contentDescription, tint = tint)
    }
}
