/*
 * Renders one clickable popup row: an icon and a title drawn in the same color, padded and
 * centered vertically. Because the class implements a composable function of the ColumnScope, an
 * instance can be passed wherever a Column content lambda is expected.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens

class PopUpItemContent(
    private val click : () -> Unit,
    private val icon: ImageVector,
    private val color: Color,
    private val title: String
) : @Composable (ColumnScope) -> Unit {
    /**
     * The receiver of the function type becomes invoke's first parameter, so the ColumnScope
     * arrives as an argument. It is not used here.
     */
    @Composable
    override fun invoke(
        columnScope : ColumnScope,
    )
    {
        // clickable comes before padding, so the padded area around the icon and title is also
        // part of the tap target.
        Row(
            modifier = Modifier
                .clickable(onClick = click)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            // The icon uses the same tint as the title, so one color styles the whole row, for
            // example a warning color for a destructive action.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color
            )
            Spacer(modifier = Modifier.padding(start = 8.dp))
            // The minimum width keeps short titles from narrowing the row below 162 dp.
            Text(
                text = title,
                modifier = Modifier.widthIn(min = 162.dp),
                color = color,
                style = CustomTypographyTokens.fontBodyMdMedium,
            )
        }
    }
}
