/*
 * Renders the preview state as a horizontal pager with one page per attachment. Each page shows
 * the media through the given renderer, with its buttons above it and, when toggled, a quality
 * picker. Laid over the pager are the send button, the send-state dialog for the current page and,
 * while drawingMedia is set, the painting screen. Presenter actions go through state.eventSink or
 * the handlers built from state, while picker visibility and the slider's in-drag value stay local
 * to the view.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.attachments.preview.paint.ImageDrawingScreen
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.mediaviewer.api.local.LocalMediaRenderer
import ir.lannoren.messenger.R
import kotlin.math.roundToInt

/**
 * The attachments, a page each (AttachmentsPreviewViewPageContent, in source form): the media, the
 * buttons above it (crop, paint and the quality of an image; the quality of a video; close), the
 * quality slider or selector, and the send's state; a send button, and the painting screen over it
 * all while an image is painted on.
 */
@Composable
fun AttachmentsPreviewView(
    state: AttachmentsPreviewState,
    localMediaRenderer: LocalMediaRenderer,
    modifier: Modifier = Modifier,
) {
    // The page count is read from the state each time, so it follows the attachment list.
    val pagerState = rememberPagerState { state.attachments.size }
    // MessagesPresenterLambda2 ids 11 to 14: the buttons toggle the pickers, dismissing hides them.
    val showQualitySlider = remember { mutableStateOf(false) }
    // Both flags are held outside the pager, so one toggle covers every page: a slider opened on
    // one image is still open after paging to another image.
    val showVideoQualitySlider = remember { mutableStateOf(false) }
    Box(modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            val media = state.attachments[page]
            val mimeType = media.localMedia.info.mimeType
            // Only these exact types count as images, so other image types such as GIF get no
            // crop, paint or quality buttons.
            val isImage = mimeType in listOf("image/png", "image/jpeg", "image/*", "image/webp")
            // Any video subtype counts, matching the presenter's own video test.
            val isVideo = mimeType.startsWith("video/")
            Box(Modifier.fillMaxSize()) {
                // Drawn first, so the buttons and pickers below are laid over the media.
                localMediaRenderer.Render(media.localMedia, Modifier.fillMaxSize())
                Row(
                    Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(start = 16.dp, top = 36.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Images get crop, paint and quality buttons and videos get one quality
                    // button. Anything else gets a small spacer, so SpaceBetween keeps the close
                    // button on the right.
                    when {
                        isImage -> Row {
                            PreviewButton(AttachmentsPreviewViewCropLambda(media, state)) {
                                Icon(painterResource(R.drawable.crop), "crop", Modifier.padding(8.dp), tint = Color.White)
                            }
                            PreviewButton(AttachmentsPreviewViewCropLambda(state, media)) {
                                Icon(painterResource(R.drawable.brush), "paint", Modifier.padding(8.dp), tint = Color.White)
                            }
                            PreviewButton({ showQualitySlider.value = !showQualitySlider.value }) {
                                // Shows the quality stored for this page, for example 80%.
                                Text("${state.imageQualities[page]}%", color = Color.White)
                            }
                        }
                        isVideo -> PreviewButton({ showVideoQualitySlider.value = !showVideoQualitySlider.value }) {
                            Icon(painterResource(R.drawable.dots), "video quality", tint = Color.White)
                        }
                        else -> Spacer(Modifier.size(8.dp))
                    }
                    // The close button is described "crop", as the code gives it.
                    PreviewButton(AttachmentsPreviewViewFunctionRef(state, 1)) {
                        Icon(Icons.Filled.Close, "crop", Modifier.padding(8.dp), tint = Color.White)
                    }
                }
                // While this page's attachment is being prepared, the picker shows a spinner
                // instead of the size.
                val isProcessing = state.sendActionStates[page] is SendActionState.Sending.Processing
                // Needs both the shared flag and an image page, so a slider opened on an image is
                // hidden while a video page is shown.
                if (showQualitySlider.value && isImage) {
                    ImageQualitySlider(
                        quality = state.imageQualities[page],
                        modifier = Modifier.align(Alignment.TopCenter).padding(top = 92.dp),
                        formattedSize = state.formattedSizes[page],
                        onDismiss = { showQualitySlider.value = false },
                        onQualityChange = AttachmentsPreviewViewQualityLambda(state, page, 0),
                        isProcessing = isProcessing,
                    )
                }
                // Mirrors the image case for videos, using the video flag and list. Both pickers
                // sit 92 dp from the top, below the button row.
                if (showVideoQualitySlider.value && isVideo) {
                    VideoQualitySelector(
                        quality = state.videoQualities[page],
                        modifier = Modifier.align(Alignment.TopCenter).padding(top = 92.dp),
                        formattedSize = state.formattedSizes[page],
                        onDismiss = { showVideoQualitySlider.value = false },
                        onQualityChange = AttachmentsPreviewViewQualityLambda(state, page, 1),
                        isProcessing = isProcessing,
                    )
                }
            }
        }
        // Placed in the outer Box rather than in a page, so it stays at the bottom end while pages
        // scroll.
        FloatingActionButton(
            onClick = AttachmentsPreviewViewFunctionRef(state, 0),
            modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp),
            containerColor = ElementAppColors.PrimaryAppColor,
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.action_send), tint = Color.White)
        }
        // Only the current page's state is shown, so a failure on another attachment shows its
        // dialog once the user pages to it.
        AttachmentSendStateView(
            sendActionState = state.sendActionStates[pagerState.currentPage],
            onDismissClick = AttachmentsPreviewViewFunctionRef(state, 2),
            onRetryClick = AttachmentsPreviewViewFunctionRef(state, 3),
        )
        // Drawn last in the Box, so the painting screen covers the pager and buttons while an
        // image is being painted.
        state.drawingMedia?.let { media ->
            ImageDrawingScreen(
                imageUri = media.localMedia.uri,
                onSave = { state.eventSink(AttachmentsPreviewEvents.OnDrawingSaved(it)) },
                onCancel = { AttachmentsPreviewViewLambda1(state, 1)() },
            )
        }
    }
}

/** A round button over the media. */
@Composable
private fun PreviewButton(onClick: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    // Padding is applied before size, background and click, so the round clickable area is 36 dp
    // with an 8 dp margin around it.
    Box(
        Modifier.padding(8.dp).size(36.dp).background(Color.DarkGray.copy(alpha = 0.6f), CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** The image's quality, in percent, with the size it makes. */
@Composable
fun ImageQualitySlider(
    quality: Int,
    modifier: Modifier,
    formattedSize: String,
    onDismiss: () -> Unit,
    onQualityChange: (Int) -> Unit,
    isProcessing: Boolean,
) {
    // Keyed on quality: dragging changes only this local value, and a new quality from the state
    // resets it.
    var value by remember(quality) { mutableFloatStateOf(quality.toFloat()) }
    QualityCard(modifier, "${value.roundToInt()}%", formattedSize, onDismiss, isProcessing) {
        // A range of 10 to 100 with 8 steps gives 10 stops, 10 apart: 10, 20 and so on up to 100.
        // Values snap to these stops, and the presenter is told only when the drag ends, with the
        // whole number.
        Slider(
            value = value,
            onValueChange = { value = it },
            onValueChangeFinished = { onQualityChange(value.roundToInt()) },
            valueRange = 10f..100f,
            steps = 8,
            modifier = Modifier.width(220.dp),
        )
    }
}

/** The video's quality, one of a few presets, with the size it makes. */
@Composable
fun VideoQualitySelector(
    quality: Int,
    modifier: Modifier,
    formattedSize: String,
    onDismiss: () -> Unit,
    onQualityChange: (Int) -> Unit,
    isProcessing: Boolean,
) {
    // The label uses the quality from the state directly, because presets apply at once and there
    // is no local drag value.
    QualityCard(modifier, "$quality%", formattedSize, onDismiss, isProcessing) {
        Row {
            // Each tap sends its preset at once. The preset equal to the current quality is drawn
            // in the primary colour, and a quality outside these four highlights none of them.
            listOf(40, 60, 80, 100).forEach { preset ->
                TextButton(onClick = { onQualityChange(preset) }) { Text("$preset%", color = if (preset == quality) ElementAppColors.PrimaryAppColor else Color.White) }
            }
        }
    }
}

@Composable
private fun QualityCard(
    modifier: Modifier,
    label: String,
    formattedSize: String,
    onDismiss: () -> Unit,
    isProcessing: Boolean,
    picker: @Composable () -> Unit,
) {
    // Shared frame for both pickers: a row with label, size and close button above the picker
    // itself.
    Column(
        modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp)).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = Color.White)
            Spacer(Modifier.width(12.dp))
            // While the attachment is being prepared, a spinner replaces the size text.
            if (isProcessing) CircularProgressIndicator(Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp) else Text(formattedSize, color = Color.White)
            // Closes only the picker, through onDismiss, which clears the toggle flag in the view.
            IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.action_close), tint = Color.White) }
        }
        picker()
    }
}

/** While a send waits for its attachment to be ready: a progress dialog; a failed one: retry or dismiss. */
@Composable
fun AttachmentSendStateView(
    sendActionState: SendActionState,
    onDismissClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Processing shows a dialog only once the user has asked to send, and its dismiss request is
    // ignored, so back and outside taps leave it open. ReadyToUpload and Done show nothing.
    when (sendActionState) {
        is SendActionState.Sending.Processing -> if (sendActionState.displayProgress) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {},
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(24.dp))
                        Spacer(Modifier.width(16.dp))
                        Text(stringResource(R.string.common_sending))
                    }
                },
            )
        }
        is SendActionState.Failure -> AlertDialog(
            onDismissRequest = onDismissClick,
            title = { Text(stringResource(R.string.common_sending_failed)) },
            text = { Text(sendActionState.error.message.orEmpty()) },
            confirmButton = { TextButton(onClick = onRetryClick) { Text(stringResource(R.string.action_retry)) } },
            dismissButton = { TextButton(onClick = onDismissClick) { Text(stringResource(R.string.action_close)) } },
        )
        else -> Unit
    }
}
