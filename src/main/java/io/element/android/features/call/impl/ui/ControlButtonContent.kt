package io.element.android.features.call.impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.ElementAppColors

/** Content for a simple icon button, drawn at the given size with the default tint. */
@Composable
internal fun ControlButtonIcon(icon: ImageVector, contentDescription: String, size: Dp) {
    // No tint is passed, so the icon takes the surrounding content color; only its size is set
    // here.
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(size),
    )
}

/** Content for a 48dp button whose centered icon is tinted for the current light/dark theme. */
@Composable
internal fun ControlButtonEmojiIcon(icon: ImageVector, contentDescription: String) {
    // The box fixes the touch area at 48dp whatever the icon's own size; the icon keeps its
    // intrinsic size and sits centered.
    Box(modifier = Modifier.size(48.dp)) {
        // The tint follows the theme's isLight flag, so it switches when the light/dark theme
        // changes.
        val tint = if (ElementTheme.colors.isLight) ElementAppColors.EmojiTintLight else ElementAppColors.EmojiTintDark
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.align(Alignment.Center),
            tint = tint,
        )
    }
}
