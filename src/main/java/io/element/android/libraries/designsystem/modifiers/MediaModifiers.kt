package io.element.android.libraries.designsystem.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A dark round background behind an icon over media. */
fun Modifier.roundedBackground(): Modifier = background(Color.Black.copy(alpha = 0.5f), CircleShape).padding(8.dp)

/** Blurs the content by [radius] (nothing for 0). */
fun Modifier.blurCompat(radius: Dp): Modifier = if (radius > 0.dp) blur(radius) else this
