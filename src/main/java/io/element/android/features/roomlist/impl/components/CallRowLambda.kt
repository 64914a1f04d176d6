/*
 * Renders one call-event row: the sender avatar, then a column with the sender name and a one-line
 * call notice followed by a video-call icon, and then the event's sent time at the end. All inputs
 * are captured in the constructor and read when invoke() runs, so invoke() must be called from a
 * composable context. A long press on the row passes the event to onClick, and a long press on the
 * name column passes it to onSenderClick. Plain taps do nothing in either place. hasRoomName picks
 * which notice text is shown.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.components.avatar.Avatar
import ir.lannoren.messenger.R

/**
 * Holds the row's inputs as plain fields rather than state, so changing any of them needs a new
 * instance.
 */
internal class CallRowLambda(
    private val modifier: Modifier,
    private val onClick: (TimelineItem.Event) -> Unit,
    private val event: TimelineItem.Event,
    private val onSenderClick: (TimelineItem.Event) -> Unit,
    private val callState: RoomCallState,
    private val hasRoomName: Boolean,
    private val roomName: String
) {
    @Composable
    operator fun invoke() {
        // fillMaxWidth comes before padding, so the 12dp vertical padding lies inside the
        // clickable area. Children are spaced 12dp apart and centred vertically.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .combinedClickable(
                    enabled = true,
                    onLongClick = { onClick(event) },
                    onClick = {},
                )
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(event.senderAvatar)
            // weight(1f) gives this column all the width left after the avatar and the time text,
            // so a long name is ellipsized instead of pushing the time off screen. Its own
            // combinedClickable is the one that handles a long press on the column.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .combinedClickable(
                            enabled = true,
                            onLongClick = { onSenderClick(event) },
                            onClick = {},
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = event.safeSenderName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomTypographyTokens.fontBodyLgRegular,
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without a room name the string resource is shown. Otherwise a fixed literal
                    // is joined around roomName, with roomName placed between its two parts. One
                    // line with ellipsis keeps long room names from wrapping.
                    Text(
                        text = if (!hasRoomName) {
                            stringResource(R.string.common_call_started)
                        } else {
                            "\u062a\u0645\u0627\u0633 \u06af\u0631\u0648\u0647\u06cc \u062f\u0631 " + roomName + " \u0622\u063a\u0627\u0632 \u0634\u062f. "
                        },
                        color = ElementTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomTypographyTokens.fontBodyMdRegular,
                    )
                    // The size is 16.sp converted through LocalDensity, so the icon scales with
                    // the user's font size like the text beside it. A null contentDescription
                    // makes screen readers skip it.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_compound_video_call_solid),
                        contentDescription = null,
                        modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
                        tint = ElementTheme.colors.iconSecondary,
                    )
                }
            }
            // The sent time is shown at the row's end whether or not the call is
            // RoomCallState.OnGoing.
            if (callState is RoomCallState.OnGoing) {
            Text(
                text = event.sentTime,
                color = ElementTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTypographyTokens.fontBodyMdRegular,
            )
            } else {
                Text(
                    text = event.sentTime,
                    color = ElementTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomTypographyTokens.fontBodyMdRegular,
                )
            }
        }
    }
}
