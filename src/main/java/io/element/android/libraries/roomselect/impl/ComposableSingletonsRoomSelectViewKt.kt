/*
 * Keeps reusable composable lambdas for the room select screen: an empty row-scoped slot and an
 * icon composable that builds a 24 by 24 dp vector on first use and stores it in a private field.
 * Each time the icon lambda is composed, it reads that field and builds the vector only while the
 * field is still null, so later compositions draw the same ImageVector, tinted white.
 */
package io.element.android.libraries.roomselect.impl

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRoomSelectViewKt {
    // Empty top app bar content.
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {}

    // Arrow icon used for forwarding, built once and then reused.
    private var _arrowForward: ImageVector? = null

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        val arrowForward = _arrowForward ?: run {
            // The viewport matches the default size, so one path unit is one dp, and autoMirror
            // lets the icon flip horizontally in right-to-left layouts.
            val builder = ImageVector.Builder(
                name = "AutoMirrored.Filled.ArrowBack",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true
            )
            builder.addPath(
                pathData = PathBuilder().apply {
                    moveTo(20.0f, 11.0f)
                    horizontalLineTo(7.83f)
                    lineToRelative(5.59f, -5.59f)
                    lineTo(12.0f, 4.0f)
                    lineToRelative(-8.0f, 8.0f)
                    lineToRelative(8.0f, 8.0f)
                    lineToRelative(1.41f, -1.41f)
                    lineTo(7.83f, 13.0f)
                    horizontalLineTo(20.0f)
                    verticalLineToRelative(-2.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black)
            )
            // Storing the result before returning it is what lets the null check above skip the
            // build on later compositions.
            builder.build().also { _arrowForward = it }
        }
        Icon(
            imageVector = arrowForward,
            contentDescription = "forward text",
            tint = Color.White
        )
    }
}
