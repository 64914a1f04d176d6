/*
 * Supplies the app's colours in two ways: a set of semantic colours through a composition local,
 * and a Material colour scheme built from a few of them. The theme function picks the light or
 * dark set, provides it and wraps the content in MaterialTheme; the ElementTheme object then reads
 * both back inside that content. Outside the theme function, the local falls back to the light
 * set.
 */
package io.element.android.compound.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.customCompoundTypography

/** The theme's colours by what they are for. */
data class SemanticColors(
    val isLight: Boolean,
    val bgCanvasDefault: Color,
    val bgActionPrimaryRest: Color,
    val bgActionPrimaryDisabled: Color,
    val bgCriticalPrimary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val textCriticalPrimary: Color,
    val textOnSolidPrimary: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val borderDisabled: Color,
)

/**
 * Colour values are 0xAARRGGBB, and every one in both sets is fully opaque.
 */
private val lightColors = SemanticColors(
    isLight = true,
    bgCanvasDefault = Color(0xFFFFFFFF),
    bgActionPrimaryRest = Color(0xFF13575F),
    bgActionPrimaryDisabled = Color(0xFFCDD3D4),
    bgCriticalPrimary = Color(0xFFD51928),
    textPrimary = Color(0xFF1B1D22),
    textSecondary = Color(0xFF656D77),
    textDisabled = Color(0xFF9B9EA6),
    textCriticalPrimary = Color(0xFFD51928),
    textOnSolidPrimary = Color(0xFFFFFFFF),
    iconPrimary = Color(0xFF1B1D22),
    iconSecondary = Color(0xFF656D77),
    borderDisabled = Color(0xFFE1E6EC),
)

private val darkColors = SemanticColors(
    isLight = false,
    bgCanvasDefault = Color(0xFF101317),
    bgActionPrimaryRest = Color(0xFF2A8C96),
    bgActionPrimaryDisabled = Color(0xFF3A3F45),
    bgCriticalPrimary = Color(0xFFFD3E3C),
    textPrimary = Color(0xFFEBEEF2),
    textSecondary = Color(0xFF9B9EA6),
    textDisabled = Color(0xFF656D77),
    textCriticalPrimary = Color(0xFFFF877C),
    textOnSolidPrimary = Color(0xFF101317),
    iconPrimary = Color(0xFFEBEEF2),
    iconSecondary = Color(0xFF9B9EA6),
    borderDisabled = Color(0xFF3A3F45),
)

/**
 * A static local: providing a different set recomposes everything under the provider, not only the
 * readers, which suits a value set once per theme call.
 */
private val LocalCompoundColors = staticCompositionLocalOf { lightColors }

object ElementTheme {
    val colors: SemanticColors
        @Composable @ReadOnlyComposable get() = LocalCompoundColors.current

    /**
     * Reads Material's current scheme, so it is the one the theme function built only when read
     * inside that function's content.
     */
    val materialColors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    /**
     * Not composable, because the typography tokens are the same for light and dark.
     */
    val typography: CustomTypographyTokens
        get() = CustomTypographyTokens

    /**
     * Follows whichever set is provided rather than the system setting, so a darkTheme argument
     * overrides the system.
     */
    val isLightTheme: Boolean
        @Composable @ReadOnlyComposable get() = colors.isLight
}

/** Gives [content] the app's colours and type, light or dark as the system is. */
@Composable
fun ElementTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) darkColors else lightColors
    // Only primary, background and surface come from the semantic set; every other Material role
    // keeps the library's default.
    val colorScheme = if (darkTheme) {
        darkColorScheme(primary = colors.bgActionPrimaryRest, background = colors.bgCanvasDefault, surface = colors.bgCanvasDefault)
    } else {
        lightColorScheme(primary = colors.bgActionPrimaryRest, background = colors.bgCanvasDefault, surface = colors.bgCanvasDefault)
    }
    CompositionLocalProvider(LocalCompoundColors provides colors) {
        MaterialTheme(colorScheme = colorScheme, typography = customCompoundTypography, content = content)
    }
}
