/*
 * Draws a single line of secondary text in one of several styles picked by kind, and isForceRtl
 * means something different in each kind. In kind 0 it adds a left-to-right override, in kind 1 it
 * rotates a chevron, and in the other kinds it is passed to the colour helpers.
 * ContactInputBoxContent uses kind 0 as its text field placeholder. Null text is drawn as empty,
 * except in kind 0, which then draws nothing.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.toEnabledColor
import io.element.android.libraries.designsystem.toSecondaryEnabledColor
import io.element.android.libraries.di.Text
import io.element.android.libraries.matrix.api.room.Icon
import ir.lannoren.messenger.R

internal class CreateContactSupportingText(
    private val supportingText: String?,
    private val isForceRtl: Boolean,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The elvis return leaves invoke before Text is called, so null or blank text
                // emits no node at all.
                Text(
                    text = supportingText?.takeIf { it.isNotBlank() } ?: return,
                    modifier = Modifier.fillMaxWidth(),
                    color =
                        ElementAppColors.OtpDarkText.copy(
                            alpha = 0.5f,
                        ),
                    textAlign = TextAlign.Left,
                    style =
                        run {
                            // textAlign is Left in both branches; isForceRtl only adds the Ltr
                            // text direction.
                            if (!isForceRtl) {
                                CustomTypographyTokens.fontBodyLgRegular
                            } else {
                                CustomTypographyTokens.fontBodyLgRegular.copy(
                                    textAlign = TextAlign.Left,
                                    textDirection = TextDirection.Ltr,
                                )
                            }
                        },
                )
            }

            1 -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = supportingText ?: "",
                        color = ElementTheme.colors.textSecondary,
                        style = CustomTypographyTokens.fontBodyMdRegular,
                    )

                    // Animates the chevron over 300 ms from 0 degrees (pointing right) to 90
                    // degrees (pointing down) when isForceRtl becomes true, and back again when it
                    // becomes false.
                    val rotation by animateFloatAsState(
                        targetValue = if (isForceRtl) 90f else 0f,
                        animationSpec = tween(durationMillis = 300),
                        label = "chevron",
                    )

                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_compound_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                        tint = ElementTheme.colors.iconSecondary,
                    )
                }
            }

            // Kinds 2 and 4 share the medium body style coloured by toSecondaryEnabledColor.
            2, 4 -> {
                Text(
                    text = supportingText ?: "",
                    color = toSecondaryEnabledColor(isForceRtl),
                    style = CustomTypographyTokens.fontBodyMdRegular,
                )
            }

            // Kind 3 and the default branch both use the large body style and toEnabledColor; only
            // the default fills the width.
            3 -> {
                Text(
                    text = supportingText ?: "",
                    color = toEnabledColor(isForceRtl),
                    style = CustomTypographyTokens.fontBodyLgRegular,
                )
            }

            else -> {
                Text(
                    text = supportingText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = toEnabledColor(isForceRtl),
                    style = CustomTypographyTokens.fontBodyLgRegular,
                )
            }
        }
    }
}
