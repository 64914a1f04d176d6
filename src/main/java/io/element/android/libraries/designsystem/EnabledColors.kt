package io.element.android.libraries.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.element.android.compound.theme.ElementTheme

/** The text colour of something enabled or not. */
@Composable
fun Boolean.toEnabledColor(): Color = if (this) ElementTheme.colors.textPrimary else ElementTheme.colors.textDisabled

/** The secondary text colour of something enabled or not. */
@Composable
fun Boolean.toSecondaryEnabledColor(): Color = if (this) ElementTheme.colors.textSecondary else ElementTheme.colors.textDisabled
