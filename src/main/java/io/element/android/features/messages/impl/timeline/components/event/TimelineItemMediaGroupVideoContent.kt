/*
 * Renders one video cell of a media group: a thumbnail, blurred until the video is available, with
 * a play, progress or download badge centred on it. Availability is read from the cache file,
 * remembered per URL and downloading flag, and combined with MediaDownloadTracker's progress entry
 * into showPlayButton. That one value drives the badge, the blur, what a tap does and what the
 * actions menu reports. Taps go through a single onMediaClick handler that either calls
 * onContentClick or downloadMedia. An upload overlay sits above everything while the local event
 * is sending.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.designsystem.modifiers.blurCompat
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import io.element.android.libraries.designsystem.theme.components.CircularProgressIndicator
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R

@Composable
internal fun TimelineItemMediaGroupVideoContent(
    content: TimelineItemVideoContent,
    isMine: Boolean,
    onContentClick: (() -> Unit)?,
    context: Context,
    isSelectionMode: Boolean,
    onLongClick: () -> Unit,
    localSendState: LocalEventSendState?,
    isMediaGroupItem: Boolean,
    description: String,
    isSelected: Boolean,
) {
        val mediaSource = content.mediaSource
        // Both tracker lookups are keyed by the media URL; a missing entry counts as not
        // downloading, and progress stays null until the tracker holds a value.
        val isDownloading = MediaDownloadTracker.downloadingStates[mediaSource.url] == true
        val downloadProgress = MediaDownloadTracker.downloadProgress[mediaSource.url]
        // Keyed on isDownloading as well as the URL, so the disk check reruns whenever the
        // downloading flag changes, for example when a download ends. Between those changes the
        // cached Boolean is reused.
        val isDownloadedState = remember(mediaSource.url, isDownloading) {
            getMediaCacheFile(context.cacheDir, mediaSource.url).exists()
        }
        // Own messages count as available regardless of the cache, while others need the cached
        // file and no progress entry. For example, a file on disk whose progress is still tracked
        // gives false and keeps the blurred download state.
        val showPlayButton = isMine || (isDownloadedState && downloadProgress == null)
        // Opens the video once it is available, otherwise starts its download
        val onMediaClick: () -> Unit = {
            if (showPlayButton) {
                // If onContentClick is null, tapping an available video does nothing.
                onContentClick?.invoke()
            } else {
                downloadMedia(context, content)
            }
        }

        // The outer Box stacks the clickable content, the actions menu and the sending overlay,
        // and later children draw above earlier ones.
        Box(modifier = Modifier.fillMaxSize()) {
            // The whole cell sends taps and long-presses through onMediaClick, and selection mode
            // only drops the ripple. So in selection mode a tap on an unavailable video still
            // calls downloadMedia.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (isSelectionMode) {
                            Modifier.combinedClickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onLongClick = onLongClick,
                                onClick = onMediaClick,
                            )
                        } else {
                            Modifier.combinedClickable(
                                onLongClick = onLongClick,
                                onClick = onMediaClick,
                            )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Turns true once the thumbnail loads, after which a white background is drawn
                // behind it. It resets only when this Box leaves composition.
                var isCorrectOrientation by remember { mutableStateOf(false) }
                
                // The thumbnail is blurred by 16 dp until showPlayButton is true. When the content
                // has no thumbnail size, the request asks for 800 by 600. Group cells stretch with
                // FillBounds, while single videos keep their aspect ratio with Fit.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .blurCompat(if (!showPlayButton) 16.dp else 0.dp)
                        .then(
                            if (isCorrectOrientation) {
                                Modifier.background(Color.White)
                            } else {
                                Modifier
                            }
                        ),
                    model = MediaRequestData(
                        source = content.thumbnailSource,
                        kind = MediaRequestData.Kind.Thumbnail(
                            width = content.thumbnailWidth?.toLong() ?: 800L,
                            height = content.thumbnailHeight?.toLong() ?: 600L
                        )
                    ),
                    contentDescription = description,
                    onSuccess = { isCorrectOrientation = true },
                    contentScale = if (isMediaGroupItem) ContentScale.FillBounds else ContentScale.Fit
                )
                
                // This is the same 20% black selection scrim as in the image cell. It is drawn
                // above the thumbnail but below the badges.
                if (isSelectionMode && isSelected) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Black.copy(alpha = 0.2f))
                    )
                }

                // Read once here for the in-progress badge in the downloading branch below.
                val formattedFileSize = content.formattedFileSize
                val uploadProgress = content.mediaUploadProgress
                
                if (showPlayButton) {
                    when {
                        // No play badge is shown while the event is still sending or the URL is
                        // marked as downloading; in the first case the sending overlay takes the
                        // centre instead.
                        localSendState is LocalEventSendState.Sending || isDownloading -> {
                        }
                        else -> {
                            Box(
                                modifier = Modifier.roundedBackground(),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_compound_play_solid),
                                    contentDescription = stringResource(R.string.a11y_play),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .then(
                                            if (isSelectionMode) {
                                                // In selection mode the badge gets its own click
                                                // handler with no ripple, calling the same
                                                // onMediaClick as the cell.
                                                Modifier.clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                    onClick = onMediaClick,
                                                )
                                            } else {
                                                Modifier
                                            }
                                        ),
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                        }
                    }
                } else {
                    when {
                        // This follows the same order as the image cell: a progress entry first,
                        // then the bare downloading flag, then the idle download icon.
                        downloadProgress != null -> {
                            MediaDownloadProgressIndicator(
                                state = downloadProgress,
                                modifier = Modifier
                                    .align(Alignment.Center)
                            )
                        }
                        // Spinner without a value, shown while the URL is marked as downloading
                        // but the tracker has no progress entry yet.
                        isDownloading -> {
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
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(24.dp),
                                        color = Color.White,
                                        strokeWidth = 2.dp
                                    )
                                    // Shows the content's mediaUploadProgress, when there is one,
                                    // as bytes so far over file size. It falls back to totalBytes
                                    // the same way as the sending overlay.
                                    uploadProgress?.let { progress ->
                                        Spacer(Modifier.height(4.dp))
                                        Text(
                                            text = "${progress.formattedUploadedBytes.formatProgressBytes()} / ${formattedFileSize.takeIf { it.isNotEmpty() } ?: progress.totalBytes.formatProgressBytes()}",
                                            color = Color.White,
                                            style = ElementTheme.typography.fontBodyXsRegular,
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            Box(
                                modifier = Modifier.roundedBackground(),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .then(
                                            if (isSelectionMode) {
                                                // As with the play badge, only selection mode adds a
                                                // separate no-ripple click handler on the icon
                                                // itself.
                                                Modifier.clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                    onClick = onMediaClick,
                                                )
                                            } else {
                                                Modifier
                                            }
                                        ),
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_compound_download),
                                    contentDescription = stringResource(R.string.common_downloading),
                                    tint = Color.White
                                )
                            }
                        }
                    }
                }
            }

            // Here isDownloaded is showPlayButton, so own messages are reported as downloaded even
            // without a cache file. Download runs only while the video is unavailable. Unlike the
            // image cell, the menu stays visible in selection mode.
            MediaActionsDropdownMenu(
                isDownloaded = showPlayButton,
                isDownloading = isDownloading,
                onSaveClick = { saveMediaToDevice(context, content) },
                onDownloadClick = {
                    if (!showPlayButton) {
                        downloadMedia(context, content)
                    }
                },
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
            )
            
            // Declared last in the outer Box, so it draws above the thumbnail, the badge and the
            // menu.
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
                        // The fraction is uploaded bytes over total bytes, so 3 of 12 gives 0.25.
                        // A zero total or a missing progress object gives 0f instead of dividing
                        // by zero.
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
                        content.mediaUploadProgress?.let { progress ->
                            Spacer(Modifier.height(4.dp))
                            // If formattedFileSize is empty, the right-hand side falls back to the
                            // formatted totalBytes, for example showing the uploaded amount over
                            // the total byte count.
                            Text(
                                text = "${progress.formattedUploadedBytes.formatProgressBytes()} / ${content.formattedFileSize.takeIf { it.isNotEmpty() } ?: progress.totalBytes.formatProgressBytes()}",
                                color = Color.White,
                                style = ElementTheme.typography.fontBodyXsRegular,
                            )
                        }
                    }
                }
            }
        }
    }
