/*
 * Draws a profile header with a collapsed form and an expanded form, whose choice is kept in
 * TelegramStyleAvatarState. A vertical drag adds up in totalDrag and scales the avatar as it
 * moves. When the drag ends, more than 120 px down expands the header and more than 120 px up
 * collapses it, and then the drag and zoom are reset. A tap on the avatar goes to onAvatarClick
 * when one is given and otherwise switches the form. The picture is loaded through Coil, with the
 * coloured initial shown in its place.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import kotlinx.coroutines.launch

/**
 * The drag distance in pixels that a finished pull must exceed to change the form; shorter drags
 * leave the form as it was.
 */
private const val EXPAND_DRAG = 120f

/**
 * A room's or user's header: a round avatar over the name and [status] while collapsed; pulled
 * down, the avatar fills the width (pinch-free zoom follows the pull) with the name and status at
 * its bottom start, the status green when [isOnline]. Pulled up, or tapped when [onAvatarClick]
 * is null, it collapses again. [topBarContent] lies over it.
 */
@Composable
fun TelegramStyleAvatarExpanded(
    telegramStyleAvatarState: TelegramStyleAvatarState,
    onAvatarClick: (() -> Unit)?,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    isChannel: Boolean,
    onMediaClick: () -> Unit,
    avatarData: MediaRequestData?,
    displayName: String?,
    status: String?,
    isOnline: Boolean,
    isEditable: Boolean,
    modifier: Modifier = Modifier,
    topBarContent: @Composable () -> Unit,
) {
    // The reset after each drag is launched in this scope, which is tied to the composable's
    // lifetime.
    val scope = rememberCoroutineScope()
    // The sum of drag deltas in the current gesture, positive downward.
    val totalDrag = remember { mutableFloatStateOf(0f) }
    val zoomScale = remember { mutableFloatStateOf(1f) }
    val name = displayName.orEmpty()
    // Built from the display name rather than a user id, with "?" as the id when the name is empty
    // so the initial is never empty; the url comes from the media request.
    val initials = AvatarData(id = name.ifEmpty { "?" }, name = name, url = avatarData?.source?.url, size = AvatarSize.IncomingCall)
    Box(
        modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Each delta is added to the total; on release, the total is compared with
                // EXPAND_DRAG in both directions. A drag within ±120 px changes nothing but still
                // starts the reset.
                detectVerticalDragGestures(
                    onDragEnd = {
                        if (totalDrag.floatValue > EXPAND_DRAG) telegramStyleAvatarState.setExpanded(true)
                        if (totalDrag.floatValue < -EXPAND_DRAG) telegramStyleAvatarState.setExpanded(false)
                        scope.launch { resetDragAndZoom(totalDrag, zoomScale) }
                    },
                ) { _, dragAmount ->
                    totalDrag.floatValue += dragAmount
                    // Zoom grows by 0.1 per 100 px of downward pull and is held between 1 and 1.3.
                    // For example, 150 px gives 1.15, 400 px caps at 1.3, and any upward pull
                    // stays at 1.
                    zoomScale.floatValue = (1f + totalDrag.floatValue / 1000f).coerceIn(1f, 1.3f)
                }
            },
    ) {
        // Expanded, the avatar is a full-width square with the name over its lower start;
        // collapsed, it is a 96 dp circle centred above the name on the toolbar colour.
        if (telegramStyleAvatarState.isExpanded) {
            // A tap calls onAvatarClick when given; only when it is null does the tap collapse the
            // header, since invoke returns Unit, which is never null.
            AvatarImage(
                initials,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .graphicsLayer { scaleX = zoomScale.floatValue; scaleY = zoomScale.floatValue }
                    .clickable { onAvatarClick?.invoke() ?: telegramStyleAvatarState.setExpanded(false) },
            )
            // Channels keep the text 16 dp from the bottom, while other headers raise it to 90 dp.
            Column(Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = if (isChannel) 16.dp else 90.dp)) {
                Text(name, color = Color.White, fontSize = 20.sp, maxLines = 2)
                // The status is green when online and otherwise white at 80% opacity; a null
                // status shows nothing.
                if (status != null) Text(status, color = if (isOnline) Color(0xFF4CAF50) else Color.White.copy(alpha = 0.8f))
            }
        } else {
            Column(
                Modifier.fillMaxWidth().background(ElementAppColors.ToolbarColor).padding(top = 88.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In this form, a tap with no onAvatarClick expands the header.
                AvatarImage(
                    initials,
                    Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .graphicsLayer { scaleX = zoomScale.floatValue; scaleY = zoomScale.floatValue }
                        .clickable { onAvatarClick?.invoke() ?: telegramStyleAvatarState.setExpanded(true) },
                )
                Text(name, color = Color.White, fontSize = 20.sp, modifier = Modifier.padding(top = 12.dp))
                if (status != null) Text(status, color = if (isOnline) Color(0xFF4CAF50) else Color.White.copy(alpha = 0.8f))
            }
        }
        // Drawn last inside the Box, the top bar content lies over the avatar in both forms.
        topBarContent()
    }
}

/** The avatar's picture through Coil 3; the initials while it loads or when it can't be had. */
@Composable
private fun AvatarImage(avatarData: AvatarData, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // The same initial avatar fills the box both while the picture loads and when loading
        // fails.
        SubcomposeAsyncImage(
            model = avatarData.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            loading = { LargeInitialAvatar(avatarData) },
            error = { LargeInitialAvatar(avatarData) },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun BoxScope.LargeInitialAvatar(avatarData: AvatarData) {
    // fillMaxSize comes before the avatar's own 120 dp size, so the circle takes the size of the
    // box while the initial keeps the 48 sp text of that size.
    Avatar(avatarData, Modifier.fillMaxSize().align(Alignment.Center))
}
