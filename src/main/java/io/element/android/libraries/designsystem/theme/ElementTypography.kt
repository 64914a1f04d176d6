/*
 * Sets up the app's Material 3 typography from custom fonts and typography tokens. Two font
 * families are loaded from app font resources. Most type roles reuse CustomTypographyTokens styles
 * under compound names. headlineSmall is the exception: it is built here from shared size, spacing
 * and line-height values. All of these feed a single Typography, customCompoundTypography.
 */
package io.element.android.libraries.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import ir.lannoren.messenger.R

/**
 * Only a Normal-weight face is registered, so any other weight requested from this family is
 * resolved from that one face.
 */
val customFontFamily = FontFamily(
    listOf(
        Font(R.font.normal, FontWeight.Normal)
    )
)

val customFontFamilyFlat = FontFamily(
    listOf(
        Font(R.font.iran_yekan_regular_flat, FontWeight.Normal)
    )
)

val compoundHeadingXlRegular = CustomTypographyTokens.fontHeadingXlRegular
val compoundHeadingLgRegular = CustomTypographyTokens.fontHeadingLgRegular
private val sp32 = 32.sp
private val sp24 = 24.sp
private val em = 0.em
private val platformStyle = PlatformTextStyle()
/**
 * Centers glyphs vertically within the line height. Trim.None keeps the extra space above the
 * first line and below the last line.
 */
private val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
)
/**
 * 24sp text on a 32sp line leaves 8sp of extra height, which the centered lineHeightStyle splits
 * as about 4sp above and 4sp below. This style uses customFontFamily directly instead of a token.
 */
val defaultHeadlineSmall =
    TextStyle(
        letterSpacing = em,
        fontSize = sp24,
        lineHeight = sp32,
        fontFamily = customFontFamily,
        fontWeight = FontWeight.Normal,
        platformStyle = platformStyle,
        lineHeightStyle = lineHeightStyle,
    )

val compoundHeadingMdRegular = CustomTypographyTokens.fontHeadingMdRegular
val compoundBodyLgMedium = CustomTypographyTokens.fontBodyLgMedium
val compoundBodyMdMedium = CustomTypographyTokens.fontBodyMdMedium
val compoundBodyLgRegular = CustomTypographyTokens.fontBodyLgRegular
val compoundBodyMdRegular = CustomTypographyTokens.fontBodyMdRegular
val compoundBodySmRegular = CustomTypographyTokens.fontBodySmRegular
/**
 * This alias feeds both titleSmall and labelLarge, so changing it changes both roles.
 */
val compoundBodyMdMedium_LabelLarge = compoundBodyMdMedium
val compoundBodySmMedium = CustomTypographyTokens.fontBodySmMedium
val compoundBodyXsMedium = CustomTypographyTokens.fontBodyXsMedium

// Display styles keep the Material defaults.
val customCompoundTypography = Typography(
    headlineLarge = compoundHeadingXlRegular,
    headlineMedium = compoundHeadingLgRegular,
    headlineSmall = defaultHeadlineSmall,
    titleLarge = compoundHeadingMdRegular,
    titleMedium = compoundBodyLgMedium,
    titleSmall = compoundBodyMdMedium_LabelLarge,
    bodyLarge = compoundBodyLgRegular,
    bodyMedium = compoundBodyMdRegular,
    bodySmall = compoundBodySmRegular,
    labelLarge = compoundBodyMdMedium_LabelLarge,
    labelMedium = compoundBodySmMedium,
    labelSmall = compoundBodyXsMedium,
)
