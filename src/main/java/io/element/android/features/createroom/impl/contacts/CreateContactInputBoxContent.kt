/*
 * Small stateless text composables for the contact screens, all drawn with the app's custom
 * typography tokens: an optional label, a title with an animated chevron, and texts whose colour
 * follows an enabled flag. They share no state; the only memory is the chevron's animated
 * rotation, which Compose keeps for each ExpandableTitleRow.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.toEnabledColor
import io.element.android.libraries.designsystem.toSecondaryEnabledColor
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

@Composable
fun CreateContactInputBoxContent(
    label: String?,
    isForceRtl: Boolean
) {
    // Null, empty and whitespace-only labels all become null, so for example a label of "  " draws
    // nothing at all instead of an empty row.
    val safeLabel = label?.takeIf { it.isNotBlank() }
    if (safeLabel != null) {
        // When isForceRtl is true the large body style is copied with left alignment and
        // left-to-right text direction; otherwise the plain style is used, and textAlign below
        // still aligns the text to the left.
        Text(
            safeLabel, modifier = Modifier
                .fillMaxWidth(1f),
            color = ElementAppColors.OtpDarkText.copy(0.5f),
         style = if (isForceRtl) CustomTypographyTokens.fontBodyLgRegular.copy(textAlign = TextAlign.Left, textDirection = TextDirection.Ltr) else CustomTypographyTokens.fontBodyLgRegular,
                    textAlign = TextAlign.Left,
            )
    }
}

/**
 * A title followed by a chevron, which rotates to point down while [isExpanded].
 */
@Composable
fun ExpandableTitleRow(
    title: String,
    isExpanded: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            title,
            color = ElementTheme.colors.textSecondary,
            style = CustomTypographyTokens.fontBodyMdRegular,
        )
        // The angle moves over 300 ms between 0 and 90 degrees; rotating the right-pointing
        // chevron 90 degrees clockwise makes it point down, and each change of isExpanded restarts
        // the animation from the current angle.
        val rotation = animateFloatAsState(
            targetValue = if (isExpanded) 90f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "chevron",
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_compound_chevron_right),
            contentDescription = null,
            modifier = Modifier.rotate(rotation.value),
            tint = ElementTheme.colors.iconSecondary,
        )
    }
}

/**
 * Medium body text coloured by the secondary enabled colour for the given flag.
 */
@Composable
fun SecondaryEnabledText(
    text: String,
    enabled: Boolean,
) {
    Text(
        text,
        color = enabled.toSecondaryEnabledColor(),
        style = CustomTypographyTokens.fontBodyMdRegular,
    )
}

/**
 * Large body text coloured by enabled.toEnabledColor(); FullWidthEnabledText below is the same
 * text stretched to the full available width.
 */
@Composable
fun EnabledText(
    text: String,
    enabled: Boolean,
) {
    Text(
        text,
        color = enabled.toEnabledColor(),
        style = CustomTypographyTokens.fontBodyLgRegular,
    )
}

@Composable
fun FullWidthEnabledText(
    text: String,
    enabled: Boolean,
) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth(1f),
        color = enabled.toEnabledColor(),
        style = CustomTypographyTokens.fontBodyLgRegular,
    )
}
