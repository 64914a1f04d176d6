package io.element.android.libraries.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.element.android.compound.theme.ElementTheme

/** The app's brand colours, beside the theme's semantic ones. */
object ElementAppColors {
    val PrimaryAppColor = Color(0xFF13575F)
    val ToolbarColor = Color(0xFF13575F)
    val ToolbarColorLight = Color(0xFF13575F)
    val NavigationBarColorLight = Color(0xFFFFFFFF)
    val OtpDarkText = Color(0xFF1B1D22)
    val OtherMessageBubbleColor = Color(0xFF1F2A2C)
    val EmojiTintLight = Color(0xFF1B1D22)
    val EmojiTintDark = Color(0xFFEBEEF2)
    val SettingDrawerThemeLight = Color(0xFFFFFFFF)
    val SettingDrawerThemeDark = Color(0xFF1F2A2C)

    /** [lightColor] in the light theme, [darkColor] in the dark one. */
    @Composable
    fun getThemedAppColor(lightColor: Color, darkColor: Color): Color =
        if (ElementTheme.isLightTheme) lightColor else darkColor
}
