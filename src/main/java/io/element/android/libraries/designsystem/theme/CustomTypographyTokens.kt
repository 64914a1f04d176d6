/*
 * Defines the app's text styles as fixed TextStyle values in customFontFamily, each built by one
 * private helper from a size, a line height and a weight.
 */
package io.element.android.libraries.designsystem.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Only these four fields are set; colour, letter spacing and the rest stay at TextStyle's
 * defaults, so the text colour comes from where the style is used.
 */
private fun style(size: TextUnit, lineHeight: TextUnit, weight: FontWeight) = TextStyle(
    fontFamily = customFontFamily,
    fontWeight = weight,
    fontSize = size,
    lineHeight = lineHeight,
)

/** The app's text styles, in its own font. */
object CustomTypographyTokens {
    // Line height is set per size, not by one ratio: 34sp gets 41sp lines (about 1.21x), while
    // 14sp gets 20sp (about 1.43x).
    val fontHeadingXlRegular = style(34.sp, 41.sp, FontWeight.Normal)
    val fontHeadingLgRegular = style(28.sp, 34.sp, FontWeight.Normal)
    val fontHeadingMdRegular = style(22.sp, 27.sp, FontWeight.Normal)
    val fontHeadingMdBold = style(22.sp, 27.sp, FontWeight.Bold)
    val fontHeadingSmMedium = style(20.sp, 25.sp, FontWeight.Medium)
    val fontBodyLgMedium = style(16.sp, 22.sp, FontWeight.Medium)
    val fontBodyLgRegular = style(16.sp, 22.sp, FontWeight.Normal)
    val fontBodyMdMedium = style(14.sp, 20.sp, FontWeight.Medium)
    val fontBodyMdRegular = style(14.sp, 20.sp, FontWeight.Normal)
    val fontBodySmMedium = style(12.sp, 17.sp, FontWeight.Medium)
    val fontBodySmRegular = style(12.sp, 17.sp, FontWeight.Normal)
    val fontBodyXsMedium = style(11.sp, 13.sp, FontWeight.Medium)
    val fontBodyXsRegular = style(11.sp, 13.sp, FontWeight.Normal)
}
