/*
 * Renders one image cell of a media group inside a BoxScope, showing either the full image or a
 * download placeholder. Download status comes from MediaDownloadTracker's per-URL maps, which are
 * read on each recomposition. The cached-file flag lives in remembered state, and a LaunchedEffect
 * refreshes it through checkImageDownloaded whenever the downloading flag changes. Taps either go
 * to onContentClick or call downloadMedia, and a MediaActionsDropdownMenu offers save and download
 * outside selection mode. An upload overlay is stacked on top while the local event is still
 * sending.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.libraries.architecture.getMediaCacheFile
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import io.element.android.libraries.designsystem.theme.components.CircularProgressIndicator
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R

@Composable
internal fun BoxScope.TimelineItemMediaGroupImageContent(
    content: TimelineItemImageContent,
    context: Context,
    isMine: Boolean,
    onContentClick: (() -> Unit)?,
    isSelectionMode: Boolean,
    onLongClick: () -> Unit,
    localSendState: LocalEventSendState?,
    isMediaGroupItem: Boolean,
    description: String,
    isSelected: Boolean,
) {
        val mediaSource = content.mediaSource
        // Both lookups are keyed by the media URL; a missing entry counts as not downloading, and
        // downloadProgress stays null until the tracker holds a value for this URL.
        val isDownloading = MediaDownloadTracker.downloadingStates[mediaSource.url] == true
        val downloadProgress = MediaDownloadTracker.downloadProgress[mediaSource.url]
        
        // Cache file check
        val isDownloadedState = remember(mediaSource.url) {
            // Seeds the flag from the cache file on disk. Because it is keyed on the URL only,
            // later changes come from the LaunchedEffect below rather than from recomposition.
            mutableStateOf(getMediaCacheFile(context.cacheDir, mediaSource.url).exists())
        }
        
        // Runs on entry and again each time isDownloading flips. Only the false case re-reads the
        // cache, so the flag catches up once the tracker stops marking this URL as downloading.
        LaunchedEffect(isDownloading) {
            checkImageDownloaded(isDownloading, context, content, isDownloadedState)
        }

        // Remembered per content so AsyncImage receives the same request instance for as long as
        // content is unchanged.
        val data = remember(content) {
            MediaRequestData(mediaSource, MediaRequestData.Kind.File(content.filename, content.mimeType))
        }

        // Own messages are always drawn as images, while others need the cache file and no
        // progress entry. For example, a file already on disk whose progress entry is still
        // tracked keeps showing the progress placeholder.
        if (isMine || (isDownloadedState.value && downloadProgress == null)) {
            // Starts false each time this branch enters composition and turns true in onSuccess,
            // after which a white background is drawn behind the image.
            var isCorrectOrientation by remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        when {
                            // Outside selection mode the default ripple is shown, and in selection
                            // mode the same handlers run with no indication. With no
                            // onContentClick the box gets no click handling at all, so long-press
                            // is not caught here either.
                            onContentClick != null && !isSelectionMode -> Modifier.combinedClickable(
                                onLongClick = onLongClick,
                                onClick = onContentClick,
                            )
                            onContentClick != null && isSelectionMode -> Modifier.combinedClickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onLongClick = onLongClick,
                                onClick = onContentClick,
                            )
                            else -> Modifier
                        }
                    ),
            ) {
                // Group cells crop to fill their slot, while a single image uses Fit to stay whole
                // inside it with its aspect ratio kept.
                AsyncImage(
                    model = data,
                    contentDescription = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCorrectOrientation) {
                                Modifier.background(Color.White)
                            } else {
                                Modifier
                            }
                        ),
                    onSuccess = { isCorrectOrientation = true },
                    contentScale = if (isMediaGroupItem) ContentScale.Crop else ContentScale.Fit
                )
                // A 20% black scrim over the whole image marks it as selected, and it appears only
                // while selecting.
                if (isSelectionMode && isSelected) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Black.copy(alpha = 0.2f))
                    )
                }
            }
        } else {
            // In selection mode a tap on the placeholder goes to onContentClick, and otherwise it
            // calls downloadMedia, so an unavailable image is never opened from here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable(onClick = {
                        if (isSelectionMode) {
                            onContentClick?.invoke()
                        } else {
                            downloadMedia(context, content)
                        }
                    }),
                contentAlignment = Alignment.Center
            ) {
                // Order matters here: a progress entry wins over the bare downloading flag, which
                // in turn wins over the idle download icon.
                if (downloadProgress != null) {
                    // Show download progress
                    MediaDownloadProgressIndicator(state = downloadProgress)
                } else if (isDownloading) {
                    // Show downloading indicator when waiting for download to start
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Show download icon when not downloaded
                    Box(
                        modifier = Modifier.roundedBackground(),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_compound_download),
                            contentDescription = stringResource(R.string.action_download),
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            }
        }

        // Media actions are hidden in selection mode
        if (isSelectionMode.not()) {
            // isDownloaded comes from the cache check alone, and the download action is skipped
            // when that flag is already true.
            MediaActionsDropdownMenu(
                isDownloaded = isDownloadedState.value,
                isDownloading = isDownloading,
                onSaveClick = { saveMediaToDevice(context, content) },
                onDownloadClick = {
                    if (isDownloadedState.value.not()) {
                        downloadMedia(context, content)
                    }
                },
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
            )
        }

        // Declared after the content, so the overlay draws above the image and the menu, centred
        // in the BoxScope.
        if (localSendState is LocalEventSendState.Sending) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The fraction is uploaded bytes over total bytes, so 512 of 2048 gives 0.25.
                    // A zero total or a missing progress object gives 0f instead of dividing by
                    // zero.
                    CircularProgressIndicator(
                        progress = {
                            content.mediaUploadProgress
                                ?.takeIf { it.totalBytes > 0 }
                                ?.let { it.formattedUploadedBytes.toFloat() / it.totalBytes }
                                ?: 0f
                        },
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    // Show upload progress with file size
                    content.mediaUploadProgress?.let { uploadProgress ->
                        Spacer(Modifier.height(4.dp))
                        // Shows the uploaded amount against the file size, and falls back to the
                        // formatted totalBytes when formattedFileSize is empty.
                        Text(
                            text = "${uploadProgress.formattedUploadedBytes.formatProgressBytes()} / ${content.formattedFileSize.takeIf { it.isNotEmpty() } ?: uploadProgress.totalBytes.formatProgressBytes()}",
                            color = Color.White,
                            style = ElementTheme.typography.fontBodyXsRegular,
                        )
                    }
                }
            }
        }
    }
