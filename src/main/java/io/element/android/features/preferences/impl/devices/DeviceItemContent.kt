/*
 * Builds the body of one row in a device list: a tinted platform icon, a column of details and,
 * for any device other than the current one, a delete button. deviceItemContent draws nothing
 * itself; it returns a composable lambda with a ColumnScope receiver that the caller runs inside
 * its own Column. The parsed info decides the platform and the model text, while the raw Device
 * supplies the IP, location and last-seen lines. Tapping the button hands the Device to
 * onDeleteClick through deleteDeviceClick.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Public
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import models.Device
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * deviceInfo drives the platform and model lines, while device drives the network and activity
 * lines and is the value passed to onDeleteClick.
 */
fun deviceItemContent(
    deviceInfo: ParsedDeviceInfo,
    isCurrentDevice: Boolean,
    onDeleteClick: (Device) -> Unit,
    device: Device,
): @Composable ColumnScope.() -> Unit {
    return {
        // This is an exact, case-sensitive match, so any other deviceType value, even one
        // differing only in case, is shown with the web icon, tint and label.
        val isAndroid = deviceInfo.deviceType == "android"
        // One tint serves both the icon and, at 12% alpha, its circular backdrop, so the two
        // switch together with isAndroid.
        val color = Color(if (isAndroid) 0xFF3DDC84 else 0xFF03A9F4)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Platform Icon
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // With a null contentDescription, accessibility services skip the icon, and the
                // platform is read from the text line below instead.
                Icon(
                    imageVector = if (isAndroid) Icons.Filled.Android else Icons.Filled.Public,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = color
                )
            }

            // With the details column's weight(1f), this gap leaves that column all the width the
            // icon and button do not take, which pushes the button to the row's end.
            Spacer(Modifier.width(12.dp))

            // Main Info
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = deviceInfo.model,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                        color = ElementTheme.colors.textPrimary
                    )

                    // The current device gets this badge and, further down, no delete button, so
                    // each row shows exactly one of the two.
                    if (isCurrentDevice) {
                        Spacer(Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(Color(0xFF4CAF50).copy(alpha = 0.15f))
                                .padding(horizontal = 8.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "آنلاین",
                                style = MaterialTheme.typography.labelSmall,
                                fontSize = 10.sp,
                                color = Color(0xFF2E7D32),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // Extra Details
                Text(
                    text = if (isAndroid) "نوع دستگاه: اندروید" else "نوع دستگاه: وب",
                    style = MaterialTheme.typography.bodySmall,
                    color = ElementTheme.colors.textSecondary
                )
                // Both conditions are needed, so a web entry that has an osVersion still shows no
                // version line.
                if (isAndroid && deviceInfo.osVersion != null) {
                    Text(
                        text = "نسخه اندروید: ${deviceInfo.osVersion}",
                        style = MaterialTheme.typography.bodySmall,
                        color = ElementTheme.colors.textSecondary
                    )
                }
                val ip = device.ip
                // A null IP leaves the line out entirely rather than showing an empty value.
                if (ip != null) {
                    Text(
                        text = "آدرس IP: $ip",
                        style = MaterialTheme.typography.bodySmall,
                        color = ElementTheme.colors.textSecondary
                    )
                }
                // Nulls are dropped before joining with an Arabic comma: with country and city set
                // and region null, the result is "country، city". If all three are null, the
                // string is empty and the check below hides the line.
                val locationStr = listOfNotNull(device.country, device.region, device.city).joinToString("، ")
                if (locationStr.isNotEmpty()) {
                    Text(
                        text = "موقعیت: $locationStr",
                        style = MaterialTheme.typography.bodySmall,
                        color = ElementTheme.colors.textSecondary
                    )
                }
                val lastSeen = device.lastSeen
                if (lastSeen != null) {
                    // lastSeen is read as epoch milliseconds, because Date counts millis since
                    // 1970 UTC, so a value in seconds would land in January 1970.
                    val date = Date(lastSeen.toLong())
                    // A new formatter is built on each composition with the default locale and
                    // puts the time before the date. The result then goes through
                    // convertToPersianNumber and is shown at 80% of the secondary text alpha.
                    val dateStr = SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.getDefault()).format(date)
                    Text(
                        text = "آخرین فعالیت: ${dateStr.convertToPersianNumber()}",
                        style = MaterialTheme.typography.bodySmall,
                        color = ElementTheme.colors.textSecondary.copy(alpha = 0.8f)
                    )
                }
            }

            // Action Button
            if (!isCurrentDevice) {
                // Keying remember on onDeleteClick and device reuses one click lambda across
                // recompositions until either changes, so Button gets a stable onClick.
                val onClick = remember(onDeleteClick, device) { deleteDeviceClick(onDeleteClick, device) }
                Button(
                    onClick = onClick,
                    modifier = Modifier.height(32.dp),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error.copy(alpha = 0.1f),
                        contentColor = MaterialTheme.colorScheme.error
                    ),
                    elevation = null,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
