package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's progress ring, showing [progress] (0..1). */
@Composable
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = Color.White, strokeWidth: Dp = 4.dp) =
    androidx.compose.material3.CircularProgressIndicator(progress, modifier, color, strokeWidth)

/** The design system's progress ring, turning while it isn't known how far a task has come. */
@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.White, strokeWidth: Dp = 4.dp) =
    androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth)
