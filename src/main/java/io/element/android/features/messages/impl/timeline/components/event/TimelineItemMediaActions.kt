package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemMediaContent
import io.element.android.libraries.architecture.getMediaCacheFile
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import ir.lannoren.messenger.R

/** How far a download has come; a download of unknown size is paced as one of 3 MiB. */
class MediaDownloadProgressState(val totalBytes: Long) {
    var progress by mutableFloatStateOf(0f)
    var isWaitingForNetwork by mutableStateOf(false)
    val hasKnownSize = totalBytes > 0
    val effectiveTotalBytes = if (hasKnownSize) totalBytes else 3L * 1024 * 1024
}

/** Downloads a media of the timeline into the cache. */
internal fun downloadMedia(context: Context, content: TimelineItemMediaContent) = MediaDownloadTracker.startDownload(
    context, content.mediaSource, content.filename, content.mimeType, content.totalSize, saveToGallery = false,
)

/** Saves a media of the timeline to the device's Downloads, downloading it first when it isn't yet. */
internal fun saveMediaToDevice(context: Context, content: TimelineItemMediaContent) {
    if (getMediaCacheFile(context.cacheDir, content.mediaSource.url).exists()) {
        MediaDownloadTracker.saveToGallery(context, content.mediaSource.url, content.filename, content.mimeType)
    } else {
        MediaDownloadTracker.startDownload(context, content.mediaSource, content.filename, content.mimeType, content.totalSize, saveToGallery = true)
    }
}

/** A size in bytes as B, KB, MB or GB (the download indicator's rule). */
fun Long.formatProgressBytes(): String = when {
    this < 1024L -> "$this B"
    this < 1024L * 1024L -> String.format("%.0f KB", this / 1024f)
    this < 1024L * 1024L * 1024L -> String.format("%.1f MB", this / (1024f * 1024f))
    else -> String.format("%.2f GB", this / (1024f * 1024f * 1024f))
}

/** A media's menu: download it (while it isn't), and save it to the device. */
@Composable
fun MediaActionsDropdownMenu(
    isDownloaded: Boolean,
    isDownloading: Boolean,
    onDownloadClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        Icon(
            Icons.Filled.MoreVert,
            contentDescription = stringResource(R.string.a11y_media_actions),
            tint = Color.White,
            modifier = Modifier.roundedBackground().clickable { expanded = true },
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            if (!isDownloaded && !isDownloading) {
                DropdownMenuItem(text = { Text(stringResource(R.string.action_download)) }, onClick = {
                    expanded = false
                    onDownloadClick()
                })
            }
            DropdownMenuItem(text = { Text(stringResource(R.string.action_save)) }, onClick = {
                expanded = false
                onSaveClick()
            })
        }
    }
}

/** A media that may be hidden until the user asks to see it. */
@Composable
fun ProtectedView(
    content: @Composable () -> Unit,
    hideMediaContent: Boolean,
    onShowContentClick: () -> Unit,
    contentReportView: (@Composable () -> Unit)?,
) {
    if (!hideMediaContent) {
        content()
    } else {
        Box(Modifier.clickable(onClick = onShowContentClick).padding(16.dp)) {
            contentReportView?.invoke() ?: Text(stringResource(R.string.action_show), color = Color.White)
        }
    }
}
