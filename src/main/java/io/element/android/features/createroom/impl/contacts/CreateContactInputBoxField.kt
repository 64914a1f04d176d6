/*
 * Renders the image of a timeline item and the reactions row under an item. The image viewer keys
 * everything on the media URL: whether the file already exists in the media cache folder, and the
 * download state and progress read from MediaDownloadTracker. From these it shows either a
 * tappable download prompt or the loaded image, then always an actions menu, and a progress
 * overlay while the event is still being sent. When a download ends, an effect checks the cache
 * again so the image can replace the prompt. The reactions composable only builds the add and
 * expand button lambdas and hands them, with one button per reaction, to
 * TimelineItemReactionsLayout.
 */
package io.element.android.features.createroom.impl.contacts

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.util.MediaActionsDropdownMenu
import com.otaliastudios.opengl.draw.TimelineItemReactionsLayout
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.messages.impl.timeline.components.event.MediaDownloadProgressIndicator
import io.element.android.features.messages.impl.timeline.components.event.MediaDownloadTracker
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R
import kotlin.math.formatProgressBytes
import kotlinx.collections.immutable.ImmutableList


/**
 * Image content of a timeline item.
 *
 * Shows a download prompt until the image is in the cache, then the image itself, together with
 * an actions menu and, while the event is being sent, the upload progress.
 */
@Suppress("LongParameterList")
@Composable
fun BoxScope.TimelineItemImageViewer(
    content: TimelineItemImageContent,
    sendState: LocalEventSendState?,
    onClick: (() -> Unit)?,
    onLongClick: () -> Unit,
    isDark:Boolean,
    isForceRtl:Boolean,
    value:String,
) {

    // The context supplies the cache folder and is passed on to the download and save helpers.
    val context = LocalContext.current
    // Keyed on the URL so that a different image checks the disk again; the flag is mutable state
    // because the effect below and saveMedia both update it.
    val isImageLoaded = remember(content.mediaSource.url) {
        mutableStateOf(
            context.cacheDir.getMediaCacheFile(content.mediaSource.url).exists()
        )
    }

    // A missing map entry counts as not downloading, because only an entry equal to true passes
    // the comparison.
    val isDownloading = MediaDownloadTracker.downloadingStates[content.mediaSource.url] == true
    val downloadProgressState = MediaDownloadTracker.downloadProgress[content.mediaSource.url]


    // The effect restarts every time isDownloading changes, and it also runs once on first
    // composition, where it simply repeats the cache check.
    LaunchedEffect(isDownloading) {
        // Once a download has ended, check again whether the file is now cached
        if (!isDownloading) {
            isImageLoaded.value = context.cacheDir.getMediaCacheFile(content.mediaSource.url).exists()
        }
    }

    val mediaRequestData = remember(content) {
        if (content.mediaSource.url.startsWith("content://") || content.mediaSource.url.startsWith("file://")) {
            Uri.parse(content.mediaSource.url)
        } else {
            MediaRequestData(
                content.mediaSource,
                MediaRequestData.Kind.File(
                    content.filename,
                    content.mimeType,
                )
            )
        }
    }

    val contentAlignment = Alignment.Center

        // In dark mode the image branch is always used. Otherwise the prompt stays while the file
        // is not cached or a progress value exists; for example, a cached file with no progress
        // entry shows the image.
        val showSelectButton = !isDark && (!isImageLoaded.value || downloadProgressState != null)

        if (showSelectButton) {
            // Tapping anywhere in the prompt starts the download, in every state of the prompt.
            Box(
                contentAlignment = contentAlignment,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable { startMediaDownload(context, content) }
            ) {
                // If we know the progress, show a progress bar
                if (downloadProgressState != null) {
                    MediaDownloadProgressIndicator(
                        downloadProgressState
                    )
                } else if (isDownloading) {
                    // The download is running but no progress value is known yet, so an
                    // indeterminate spinner is shown.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Idle prompt: a download icon, with the file size under it when one is known.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            contentAlignment = contentAlignment,
                            modifier = Modifier.roundedBackground()
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_compound_download),
                                contentDescription = stringResource(R.string.action_download),
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(Color.White),
                            )
                        }

                        // The size label needs both a positive total size and non-empty formatted
                        // text; a zero size or an empty string hides it.
                        if (content.totalSize > 0L  && content.formattedFileSize.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = content.formattedFileSize,
                                color = Color.White,
                                style = ElementTheme.typography.fontBodyXsRegular,
                                modifier = Modifier
                                    .background(
                                        color = Color.Black.copy(alpha = 0.5f),
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }


            }
        } else {
            // Set once the image has been displayed, to draw a white background behind it
            val isImageDisplayed = remember { mutableStateOf(false) }

                // isImageDisplayed is true only while the painter is in the Success state, so
                // loading or error states drop the white background. With isForceRtl the image is
                // stretched to fill its bounds and clipped; otherwise it is scaled to fit inside
                // them.
                AsyncImage(
                    model = mediaRequestData,
                    contentDescription = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isImageDisplayed.value) Modifier.background(color = Color.White) else Modifier)
                        .then(
                            if (onClick != null) {
                                // Click and long click are attached only when onClick is given;
                                // with a null onClick the image ignores taps, and onLongClick is
                                // not used either.
                                Modifier.combinedClickable(
                                    onClick = onClick,
                                    onLongClick = onLongClick,
                                )
                            } else {
                                Modifier
                            }
                        ),
                    onState = { state ->
                        isImageDisplayed.value = state is AsyncImagePainter.State.Success
                    },
                    alignment = contentAlignment,
                    contentScale = if (isForceRtl) ContentScale.FillBounds else ContentScale.Fit,
                    clipToBounds = isForceRtl,
                )
        }

        // Actions menu, anchored to the top end corner
        MediaActionsDropdownMenu(
            isImageLoaded.value,
            isDownloading,
            { startMediaDownload(context, content) },
            { saveMedia(context, content, isImageLoaded) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
        )

        // The upload overlay is shown only while the send state is Sending, on top of whichever
        // branch was drawn above.
        if (sendState is LocalEventSendState.Sending) {
            Box(
                contentAlignment = contentAlignment,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = Color.Black.copy(alpha = 0.5f),
                    )

                    .padding(8.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,

                    ) {

                    // Progress is formattedUploadedBytes as a float divided by totalBytes, for
                    // example 512 of 2048 gives 0.25; a missing progress value or a totalBytes of
                    // 0 gives 0 and avoids a division by zero.
                    CircularProgressIndicator(
                        progress = {
                            content.mediaUploadProgress
                                ?.takeIf { it.totalBytes > 0 }
                                ?.let { it.formattedUploadedBytes.toFloat() / it.totalBytes }
                                ?: 0f
                        },
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )

                    // Copied into a local value so that the null check smart-casts it. The total
                    // prefers content.formattedFileSize and falls back to formatting totalBytes
                    // when that string is empty.
                    val mediaUploadProgress = content.mediaUploadProgress
                    if (mediaUploadProgress != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "${formatProgressBytes(mediaUploadProgress.formattedUploadedBytes)} / ${content.formattedFileSize.takeIf { it.isNotEmpty() } ?: formatProgressBytes(mediaUploadProgress.totalBytes)}",
                            color = Color.White,
                            style = ElementTheme.typography.fontBodyXsRegular,
                        )
                    }
                }
            }
        }
}

/**
 * Reactions of a timeline item, laid out with an expand toggle and, when [canAddReaction],
 * a button to add more reactions.
 */
@Suppress("LongParameterList")
@Composable
fun <T> TimelineItemReactionsContent(
    canAddReaction: Boolean,
    modifier: Modifier,
    isExpanded: Boolean,
    layoutDirection: LayoutDirection,
    onMoreReactionsClick: () -> Unit,
    onToggleExpandClick: () -> Unit,
    reactions: ImmutableList<T>,
    onReactionClick: (T) -> Unit,
    onReactionLongClick: (T) -> Unit,
) {
    // A null lambda tells the layout that there is no add button when reactions cannot be added.
    val addMoreButton: (@Composable () -> Unit)? = if (canAddReaction) {
        { AddReactionButton(layoutDirection, onMoreReactionsClick) }
    } else {
        null
    }
    // The expand button is always supplied and shows the current isExpanded state.
    val expandButton: @Composable () -> Unit = {
        ReactionsExpandButton(isExpanded, onToggleExpandClick)
    }
    // The two 4.dp arguments and isExpanded are passed through positionally to the layout, which
    // arranges the buttons.
    TimelineItemReactionsLayout(
        expandButton,
        addMoreButton,
        modifier,
        4.dp,
        4.dp,
        isExpanded,
    ) {
        // One ReactionButton per reaction, in list order, each getting the same handlers and the
        // canAddReaction flag.
        reactions.forEach { reaction ->
            ReactionButton(reaction, layoutDirection, onReactionClick, onReactionLongClick, canAddReaction)
        }
    }
}
