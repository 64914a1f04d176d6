/*
 * Supplies grid content that renders one square, circular color swatch per entry of items and
 * reports a tapped swatch through onColorSelected. Because the class is itself a (LazyGridScope)
 * -> Unit, an instance can be passed wherever a lazy grid expects its content lambda. Nothing here
 * changes the selection; the caller must pass a new currentColor to move the highlight.
 */
package io.element.android.features.messages.impl.attachments.preview.paint

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class ColorPickerItems(
    private val items: List<Color>,
    private val currentColor: Color,
    private val onColorSelected: (Color) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(content: LazyGridScope) {
        // A swatch whose color equals currentColor gets a 4.dp primary border, every other swatch
        // a 1.dp gray one, so duplicate entries matching it are all highlighted. The clip comes
        // before the background, which makes the rectangular fill circular.
        content.items(items) { colorItem ->
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(colorItem, shape = RectangleShape)
                    .border(
                        width = if (colorItem == currentColor) 4.dp else 1.dp,
                        color = if (colorItem == currentColor) MaterialTheme.colorScheme.primary else Color.Gray,
                        shape = CircleShape
                    ).clickable(onClick = {
                        onColorSelected(colorItem)
                    })
            )
        }
    }
}
