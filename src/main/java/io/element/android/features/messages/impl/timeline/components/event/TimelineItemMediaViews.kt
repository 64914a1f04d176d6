/*
 * Draws single image, video and file bubbles for the timeline. The image and video views reuse the
 * media-group content composables with fixed bounds and a non-group, unselected setup, so only the
 * long press comes through from the caller. The file view stands alone. Its second line shows
 * upload progress or the final size, depending on the send state.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemFileContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import ir.lannoren.messenger.R

// The timeline's media. A tap on a shown image or video would open the full-screen viewer, which
// isn't built: it keeps an empty callback.

/** An image: its own shows at once, another's once downloaded; its menu downloads and saves it. */
@Composable
fun TimelineItemImageView(
    content: TimelineItemImageContent,
    isMine: Boolean,
    localSendState: LocalEventSendState?,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here in composable scope because the box-content helper takes the context as a plain
    // argument.
    val context = LocalContext.current
    // The image stays between 200 and 260 dp wide and at least 160 dp tall, whatever its own
    // dimensions.
    Box(modifier.widthIn(min = 200.dp, max = 260.dp).heightIn(min = 160.dp)) {
        // The helper returns content for a BoxScope, which is invoked at once with this Box as
        // receiver. hideMediaContent is false, so the show-content tap is never needed and its
        // callback stays empty.
        TimelineItemImageViewBoxContent(
            hideMediaContent = false,
            onShowContentClick = {},
            content = content,
            isMine = isMine,
            onContentClick = {},
            onLongClick = onLongClick,
            isMediaGroupItem = false,
            description = content.filename,
            localSendState = localSendState,
            context = context,
        )(this)
    }
}

@Composable
fun TimelineItemVideoView(
    content: TimelineItemVideoContent,
    isMine: Boolean,
    localSendState: LocalEventSendState?,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the image, the video gets a fixed 240 by 180 dp box.
    Box(modifier.size(240.dp, 180.dp)) {
        // Most arguments here are positional, so their order has to follow the callee's parameter
        // list.
        TimelineItemMediaGroupVideoContent(
            content, isMine, onContentClick = {}, LocalContext.current, isSelectionMode = false, onLongClick, localSendState,
            isMediaGroupItem = false, description = content.filename, isSelected = false,
        )
    }
}

/** A file: its icon, name and size. */
@Composable
fun TimelineItemFileView(
    content: TimelineItemFileContent,
    onClick: () -> Unit,
    sendState: LocalEventSendState?,
    modifier: Modifier = Modifier,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_compound_attachment), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(8.dp))
        Column {
            Text(content.filename, maxLines = 2)
            // Progress counts only while the event is Sending. Once it is sent or has failed, the
            // formatted file size shows even if an upload entry remains. While sending, the line
            // reads uploaded / total, each formatted by formatProgressBytes.
            val progress = content.mediaUploadProgress?.takeIf { sendState is LocalEventSendState.Sending }
            Text(
                progress?.let { "${it.formattedUploadedBytes.formatProgressBytes()} / ${it.totalBytes.formatProgressBytes()}" } ?: content.formattedFileSize,
                fontSize = 12.sp,
            )
        }
    }
}
