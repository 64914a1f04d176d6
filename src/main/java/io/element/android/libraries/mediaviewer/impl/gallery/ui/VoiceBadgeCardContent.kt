/*
 * Draws the body of a voice message badge card as a composable extension on ColumnScope. A
 * full-width box, filled with the given background colour, holds a tappable row of controls and a
 * VoiceBadgeProgress view. The row shows the control icon for the given Button, the sender name,
 * the elapsed time taken from CurrentPlayingState, the text for the current PlaybackSpeed, and a
 * close icon. Tapping the row passes the state's room and event IDs to onViewInTimeline.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.voiceplayer.api.VoiceMessageState.Button

import ir.lannoren.messenger.R

// Card content of the voice badge: play/pause, sender, elapsed time, speed and remove controls
@Composable
internal fun ColumnScope.VoiceBadgeCardContent(
    state: CurrentPlayingState,
    button: Button,
    currentSpeed: PlaybackSpeed,
    onViewInTimeline: (RoomId, EventId) -> Unit,
    cardBackground: Color,
) {
    // A Box places its children on top of each other, not in a column, so the row and the progress
    // view both start at the top-start corner of the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The lambda is rebuilt only when the callback or the state changes, so the clickable row
        // gets a stable callback, and the lambda always holds the current room and event IDs.
        val onView = remember(onViewInTimeline, state) {
            { onViewInTimeline(state.roomId, state.eventId) }
        }

        // Here clickable comes before padding, so the 8dp padding is part of the tap area and the
        // whole card row opens the timeline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onView)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
                // Play/Pause button
                val onPlayPause = remember { { } }
                VoiceBadgeControlIcon(
                    button = button,
                    onPlayPause = onPlayPause,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Sender name
                Text(
                    text = state.data.senderName,
                style = CustomTypographyTokens.fontBodyMdRegular.copy(fontWeight = FontWeight.Bold),
                color = ElementTheme.colors.textPrimary,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
            )

                // The sender name before this spacer has weight(1f), so it takes the leftover
                // width and is cut with an ellipsis on one line, while the time, speed text and
                // icon keep their natural widths.
                Spacer(modifier = Modifier.width(8.dp))

                // Elapsed time
                val totalDuration = (state.elapsedMs / 1000).coerceAtLeast(0L)
                // Long division truncates and coerceAtLeast turns any negative result into 0. For
                // example, 125400 ms gives 125 s, which is 2 minutes and 5 seconds and shows as
                // "2:05". Both -500 ms and -1500 ms show as "0:00".
                val minutes = totalDuration / 60
                val seconds = totalDuration % 60
                // %02d pads the seconds to two digits. Minutes are not padded, so 600 s shows as
                // "10:00".
                Text(
                    text = String.format("%d:%02d", minutes, seconds),
                style = CustomTypographyTokens.fontBodySmRegular,
                color = ElementTheme.colors.textSecondary,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Speed control
                val onSpeedChange = remember {
                    { }
                }
                Text(
                    text = currentSpeed.getDisplayText(),
                    modifier = Modifier.clickable(onClick = onSpeedChange),
                    color = ElementAppColors.PrimaryAppColor,
                    style = CustomTypographyTokens.fontBodySmMedium,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Close/Remove button
                val onRemove = remember { { } }
                // The clickable modifier comes after size, so the tap area is the 24dp icon only.
                // The contentDescription lets screen readers announce the icon as the remove
                // action.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_close),
                    contentDescription = stringResource(R.string.action_remove),
                    tint = ElementTheme.colors.textSecondary,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onRemove)
                )
            }
        // Always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Only the progress view is inside this provider. The row above still follows the
            // screen's layout direction and mirrors in right-to-left locales.
            VoiceBadgeProgress(state = state)
        }
    }
}
