/*
 * Shows a video's thumbnail with a play badge and preloads the video into the app cache. The
 * thumbnail is drawn only when the media file exists in context.cacheDir, a preload has succeeded,
 * or displayFilters is true. Until then only the badge appears. The same condition gates taps,
 * which call onOpenSettings, while long presses always call onSearchClick. A spinner shows while
 * the event is still sending or a preload is running.
 */
package io.element.android.features.roomlist.impl.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R

internal class VideoThumbnailLambda(
    private val content: TimelineItemVideoContent,
    private val displayFilters: Boolean,
    private val onOpenSettings: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val context: Context,
    private val filtersState: String,
    private val sendState: LocalEventSendState?
) {
    @Composable
    operator fun invoke() {
        // The file check runs once, on first composition, and this state is never updated
        // afterwards. A file written later is therefore noticed only through isCacheAvailable or
        // playImage.
        val isCached = remember { mutableStateOf(getMediaCacheFile(context.cacheDir, content.mediaSource.url).exists()) }
        val isPreloading = remember { mutableStateOf(false) }
        val playImage = remember { mutableStateOf(false) }
        val mediaSource = content.mediaSource
        // Keyed on playImage.value, so the file check runs again when a preload succeeds and sets
        // playImage. It also reruns when the media url changes.
        val isCacheAvailable =
            remember(mediaSource.url, playImage.value) {
                getMediaCacheFile(context.cacheDir, mediaSource.url).exists()
            }

        // The tap condition matches the one that draws the thumbnail below, so taps before the
        // media is ready do nothing.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .combinedClickable(
                        onClick = {
                            if (displayFilters || isCached.value || playImage.value || isCacheAvailable) {
                                onOpenSettings()
                            }
                        },
                        onLongClick = onSearchClick,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // For example, with displayFilters false, no cache file and no finished preload, this
            // is false and only the play badge is drawn.
            if (displayFilters || isCached.value || playImage.value || isCacheAvailable) {
                // This flag becomes true only when the image reaches the Success state, which then
                // puts a white background behind the fitted image. Any other state leaves the
                // modifier empty.
                val isBlurred = remember { mutableStateOf(false) }
                // Missing thumbnail dimensions fall back to a request size of 800 by 600.
                AsyncImage(
                    model =
                        MediaRequestData(
                            content.thumbnailSource,
                            MediaRequestData.Kind.Thumbnail(
                                width = content.thumbnailWidth?.toLong() ?: 800L,
                                height = content.thumbnailHeight?.toLong() ?: 600L,
                            ),
                        ),
                    contentDescription = filtersState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isBlurred.value)
                                Modifier.background(
                                    color = Color.White, shape = RectangleShape,
                                )
                            else
                                Modifier,
                        ),
                    onState = { isBlurred.value = it is AsyncImagePainter.State.Success },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
            }

            // The preload runs whenever the media is not cached yet and filters are not shown,
            // also while nothing is visible.
            if (!displayFilters && !playImage.value && !isCacheAvailable) {
                // Keyed on mediaSource, so the preload restarts only when the source changes. It
                // is cancelled if this branch leaves composition.
                LaunchedEffect(mediaSource) {
                    isPreloading.value = true
                    // On success the new playImage value recomposes the box and draws the
                    // thumbnail. On failure playImage stays false and the thumbnail stays hidden.
                    context.preloadMediaToCache(content).onSuccess {
                        playImage.value = true
                    }
                    // Runs after both success and failure, so the spinner stops either way.
                    isPreloading.value = false
                }
            }

            // The badge follows the image in the Box, so it is drawn on top of the thumbnail in
            // every state.
            Box(
                modifier = Modifier.roundedBackground(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_compound_play_solid),
                    contentDescription = stringResource(R.string.a11y_play),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }

            // Drawn last, so the spinner sits above the badge. A null sendState counts as not
            // sending.
            if (sendState is LocalEventSendState.Sending || isPreloading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = Color.White,
                )
            }
        }
    }
}
