/*
 * Drives the attachments preview as a Compose presenter. Per-attachment state lives in
 * index-aligned snapshot lists, created once from the initial attachment count. View events update
 * these lists and launch coroutines in the composition's scope. Preparation starts from a launched
 * effect through presentPreprocessing and sending goes through sendAttachmentsInBackground, while
 * a second effect calls onDone once every state is Done. Crop and painting results both pass
 * through replaceMedia, which swaps the attachment, deletes its old prepared files and prepares
 * the new one; dismissing cancels preparation, deletes prepared files and calls onDone.
 */
package io.element.android.features.messages.impl.attachments.preview

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.yalantis.ucrop.UCrop
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.messages.impl.messagecomposer.DefaultMessageComposerContext
import io.element.android.libraries.androidutils.filesize.AndroidFileSizeFormatter
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.mediaupload.api.MediaSender
import io.element.android.libraries.mediaupload.api.MediaUploadInfo
import io.element.android.libraries.mediaviewer.api.local.AndroidLocalMediaFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The attachments' preview: each is made ready to send (preprocessed) at once and again at each
 * new quality, crop (uCrop) or painting; send uploads them all and ends the preview once every one
 * is sent, while a failed one waits for the user to retry. The members the preview's helpers read
 * keep the names they read them under.
 */
class AttachmentsPreviewPresenter(
    private val attachments: List<Attachment.Media>,
    private val onDone: () -> Unit,
    val shareIntentHandler: MediaSender,
    val sessionPreferencesStore: AndroidFileSizeFormatter,
    val featureFlagService: FeatureFlagService,
    val mediaUploadProgressProvider: DefaultMessageComposerContext,
    private val context: Context,
    private val localMediaFactory: AndroidLocalMediaFactory,
) : Presenter<AttachmentsPreviewState> {
    /**
     * Each remembered value below survives recomposition but is created only once. The lists
     * therefore keep their first size, one entry per initial attachment, addressed by the same
     * index as currentAttachments.
     */
    @Composable
    override fun present(): AttachmentsPreviewState {
        val coroutineScope = rememberCoroutineScope()
        val currentAttachments = remember { mutableStateOf(attachments) }
        // Every image and video starts at DEFAULT_QUALITY; with three attachments both lists start
        // as [80, 80, 80].
        val imageQualities = remember { mutableStateListOf(*Array(attachments.size) { DEFAULT_QUALITY }) }
        val videoQualities = remember { mutableStateListOf(*Array(attachments.size) { DEFAULT_QUALITY }) }
        // Every attachment starts as Processing without a dialog, because preparation begins at
        // once through the first launched effect.
        val sendActionStates = remember { mutableStateListOf<SendActionState>(*Array(attachments.size) { SendActionState.Sending.Processing(false) }) }
        val formattedSizes = remember { mutableStateListOf(*Array(attachments.size) { "" }) }
        // Keyed by attachment index. An entry is removed, and its files deleted, when that
        // attachment is replaced by a crop or painting.
        val mediaUploadInfos = remember { mutableStateMapOf<Int, MediaUploadInfo>() }
        val useSendQueue = remember { mutableStateOf(false) }
        // Passed to presentPreprocessing. Dismissing cancels whatever job it holds and does
        // nothing while it is null.
        val preprocessingJob = remember { mutableStateOf<Job?>(null) }
        // The image being painted and its index. Its first part becomes drawingMedia, so a
        // non-null value puts the painting screen on top.
        val drawing = remember { mutableStateOf<Pair<Attachment.Media, Int>?>(null) }
        // Stays -1 until a crop starts, and the crop result callback ignores results while it is
        // negative.
        val cropIndex = remember { mutableStateOf(-1) }

        // Used by both crop and painting results, whose outputs are written as .jpg files; hence
        // the fixed image/jpeg type. The old prepared files are deleted before the new version is
        // prepared at the image quality stored for that index.
        fun replaceMedia(index: Int, uri: Uri) {
            val media = Attachment.Media(localMediaFactory.createFromUri(uri, "image/jpeg"))
            currentAttachments.value = currentAttachments.value.toMutableList().also { it[index] = media }
            mediaUploadInfos.remove(index)?.let(::cleanUp)
            coroutineScope.launch {
                preProcessMedia(media, sendActionStates, formattedSizes, index, imageQualities[index]) { mediaUploadInfos[index] = it }
            }
        }

        // Registered during composition, as the launcher API requires, so that the crop click
        // handler below can launch it.
        val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // As the avatar's crop reads it (EditUserProfilePresenter); a cancelled crop changes nothing.
            val output = result.data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            if (result.resultCode == Activity.RESULT_OK && output != null && cropIndex.value >= 0) replaceMedia(cropIndex.value, output)
        }

        // Keyed on Unit, so preparation starts once when the presenter enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(Unit) {
            presentPreprocessing(
                preprocessingJob, this@AttachmentsPreviewPresenter, useSendQueue, currentAttachments,
                videoQualities, imageQualities, sendActionStates, formattedSizes, mediaUploadInfos,
            )
        }
        // Suspends until a snapshot of the list has every entry Done, then ends the preview. With
        // no attachments the list is empty, all() is true at once, and onDone runs immediately.
        LaunchedEffect(Unit) {
            snapshotFlow { sendActionStates.toList() }.first { states -> states.all { it == SendActionState.Done } }
            onDone()
        }

        return AttachmentsPreviewState(
            attachments = currentAttachments.value,
            imageQualities = imageQualities,
            videoQualities = videoQualities,
            formattedSizes = formattedSizes,
            sendActionStates = sendActionStates,
            drawingMedia = drawing.value?.first,
            eventSink = { event ->
                when (event) {
                    AttachmentsPreviewEvents.SendAttachment -> {
                        // Failures are reset first, so a failed attachment is sent again along
                        // with the rest.
                        clearFailures(sendActionStates)
                        coroutineScope.launch {
                            sendAttachmentsInBackground(
                                this@AttachmentsPreviewPresenter, currentAttachments.value, sendActionStates, null, mediaUploadInfos, useSendQueue,
                            )
                        }
                    }
                    AttachmentsPreviewEvents.CancelAndDismiss -> {
                        // Preparation is cancelled before the prepared files are deleted. The
                        // preview then ends without waiting for any send.
                        preprocessingJob.value?.cancel()
                        mediaUploadInfos.values.forEach(::cleanUp)
                        onDone()
                    }
                    AttachmentsPreviewEvents.CancelAndClearSendState -> clearFailures(sendActionStates)
                    is AttachmentsPreviewEvents.OnQualityChanged -> {
                        // The new quality is stored synchronously, so the picker shows it before
                        // the re-preparation coroutine runs.
                        imageQualities[event.index] = event.quality
                        coroutineScope.launch { handleQualityChanged(event, sendActionStates, formattedSizes, currentAttachments, mediaUploadInfos) }
                    }
                    is AttachmentsPreviewEvents.OnVideoQualityChanged -> {
                        // Same as for images, using the video list.
                        videoQualities[event.index] = event.quality
                        coroutineScope.launch { handleVideoQualityChanged(event, sendActionStates, formattedSizes, currentAttachments, mediaUploadInfos) }
                    }
                    is AttachmentsPreviewEvents.OnCropClicked -> {
                        // Set before the crop launches, because the result arrives later in the
                        // launcher callback, which has no other way to know which attachment was
                        // cropped.
                        cropIndex.value = event.index
                        // A time-stamped file in the app cache, so crops made at different
                        // milliseconds write to different files.
                        val output = Uri.fromFile(File(context.cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))
                        cropLauncher.launch(UCrop.of(event.media.localMedia.uri, output).withOptions(UCrop.Options()).getIntent(context))
                    }
                    is AttachmentsPreviewEvents.StartDrawing -> drawing.value = event.media to event.index
                    AttachmentsPreviewEvents.CancelDrawing -> drawing.value = null
                    is AttachmentsPreviewEvents.OnDrawingSaved -> {
                        // Uses the index saved by StartDrawing. A save with no drawing in progress
                        // does nothing, and the painting screen is closed either way.
                        drawing.value?.let { (_, index) -> replaceMedia(index, event.uri) }
                        drawing.value = null
                    }
                }
            },
        )
    }

    /** A failed send waits to be sent again; one that couldn't be made ready is made ready again. */
    private fun clearFailures(sendActionStates: SnapshotStateList<SendActionState>) {
        // Rewrites entries in place by index; only Failure entries change.
        sendActionStates.forEachIndexed { index, state ->
            if (state is SendActionState.Failure) {
                // Failure(error, info) becomes ReadyToUpload(info), and Failure(error, null)
                // becomes Processing(false).
                sendActionStates[index] = state.mediaUploadInfo?.let { SendActionState.Sending.ReadyToUpload(it) } ?: SendActionState.Sending.Processing(false)
            }
        }
    }

    /** Makes one attachment ready to send at [quality] (preProcessMediaAttachment, under the name its callers use). */
    suspend fun preProcessMedia(
        attachment: Attachment.Media,
        sendActionStates: MutableList<SendActionState>,
        formattedSizes: MutableList<String>,
        index: Int,
        quality: Int,
        onReady: (MediaUploadInfo) -> Unit,
    ) = preProcessMediaAttachment(
        this, index, sendActionStates, attachment, quality, attachment.localMedia.info.mimeType.startsWith("video/"), onReady, formattedSizes,
    )

    /**
     * Only the media and caption reach the sender, with no progress callback. The Result holds
     * either the upload handler or the failure.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun sendPreProcessedMedia(
        preProcessedMedia: MediaUploadInfo,
        caption: String?,
        index: Int,
        sendActionStates: SnapshotStateList<SendActionState>,
        coroutineScope: CoroutineScope,
    ): Result<MediaUploadHandler> = shareIntentHandler.sendPreProcessedMedia(preProcessedMedia, caption, progressCallback = null)

    /** Deletes the files made ready to upload. */
    fun cleanUp(info: MediaUploadInfo) {
        // The main file is always deleted. Images and videos also delete their thumbnail when
        // there is one; other kinds delete only the main file.
        info.file.delete()
        when (info) {
            is MediaUploadInfo.Image -> info.thumbnailFile?.delete()
            is MediaUploadInfo.Video -> info.thumbnailFile?.delete()
            else -> Unit
        }
    }

    private companion object {
        /**
         * Starting quality, in percent, for every image and video; 80 is also one of the video
         * presets.
         */
        const val DEFAULT_QUALITY = 80
    }
}

/** Makes the preview's presenter for the attachments; onDone ends the preview. */
class AttachmentsPreviewPresenter_Factory_Impl(
    private val create: (attachments: List<Attachment.Media>, onDone: () -> Unit) -> AttachmentsPreviewPresenter,
) {
    /**
     * Forwards both arguments to the lambda given at construction.
     */
    fun create(attachments: List<Attachment.Media>, onDone: () -> Unit) = create.invoke(attachments, onDone)
}
