/*
 * Shows a location as a row with a pin, text and optional coordinates. A tap anywhere in the row
 * calls onClick.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemLocationContent
import io.element.android.libraries.designsystem.theme.components.Icon
import androidx.compose.material3.Text
import ir.lannoren.messenger.R

/** A shared location: its pin, its description (or body) and its coordinates; a tap opens the map. */
@Composable
fun TimelineItemLocationView(content: TimelineItemLocationContent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(R.drawable.location_foreground, contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(8.dp))
        Column {
            // When there is no description, the message body is shown instead.
            Text(content.description ?: content.body)
            // The coordinates line appears only when a location is present. Locale.ROOT keeps a
            // dot as the decimal mark on every device, and five decimals are shown, for example
            // 35.6892 and 51.389 give "35.68920, 51.38900".
            content.location?.let { Text("%.5f, %.5f".format(java.util.Locale.ROOT, it.lat, it.lon), fontSize = 12.sp) }
        }
    }
}
