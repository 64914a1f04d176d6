/*
 * Turns a content URI into pre-processed upload info and sends it to one room, choosing the room
 * send call by the media kind. Compression follows a session preference read once per call. The
 * shared private helper wraps progress reporting, keeps each returned upload handler in a
 * concurrent map, and launches a coroutine on the session scope that awaits the handler and then
 * cleans up. Callers either use sendMedia for both steps, or call preProcessMedia first and pass
 * its result to sendPreProcessedMedia. A feature flag decides whether the send queue is used, and
 * that choice changes whether progress entries are created and removed here.
 */
package io.element.android.libraries.mediaupload.api

import android.net.Uri
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "MediaSender"
/**
 * Separate tag for video-only diagnostics, which are logged only when the mime type starts with
 * "video/" or the info is a Video.
 */
private const val VIDEO_UPLOAD_DEBUG_TAG = "VIDEO_UPLOAD_DEBUG"

/**
 * Main entry point of the mediaupload API.
 * Pre-process its given media and uploads it to the current room.
 */
class MediaSender(
    private val preProcessor: MediaPreProcessor,
    private val room: MatrixRoom,
    private val sessionPreferencesStore: DefaultSessionPreferencesStore,
    private val featureFlagService: FeatureFlagService,
    private val progressProvider: MediaUploadProgressProvider,
    private val sessionCoroutineScope: CoroutineScope,
) {
    // Uploads that are still being tracked until they complete
    private val ongoingUploadHandlers = ConcurrentHashMap<MediaUploadHandler, Unit>()

    /**
     * Only pre process the given media but does not upload media to the current room.
     */
    suspend fun preProcessMedia(
        uri: Uri,
        mimeType: String,
        compressionQuality: Int?,
    ): Result<MediaUploadInfo> {
        // startsWith is case-sensitive, so "video/mp4" counts as video while "Video/mp4" and
        // "image/png" do not.
        val isVideo = mimeType.startsWith("video/")
        if (isVideo) {
            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MediaSender.preProcessMedia: START uri=$uri, mimeType=$mimeType, quality=$compressionQuality")
        }
        Timber.tag(TAG).d("preProcessMedia: uri=$uri, mimeType=$mimeType")
        
        Timber.tag(TAG).d("preProcessMedia: getting compress preference")
        // first() suspends until the preference flow emits once and takes only that value, so
        // later changes do not affect this call.
        val compressIfPossible = sessionPreferencesStore.get(sessionPreferencesStore.compressMedia) { true }.first()
        Timber.tag(TAG).d("preProcessMedia: compressIfPossible=$compressIfPossible, calling preProcessor.process")
        
        // deleteOriginal is false and the caller's quality is forwarded; sendMedia calls process
        // without a quality argument.
        return preProcessor.process(uri, mimeType, false, compressIfPossible, compressionQuality)
            .onSuccess { mediaUploadInfo ->
                if (isVideo) {
                    // Bytes are converted to MB with two decimals, e.g. 5,242,880 / 1,048,576
                    // gives "5.00"; String.format uses the default locale, so the separator may be
                    // a comma.
                    val sizeInMb = String.format("%.2f", mediaUploadInfo.totalSize / (1024.0 * 1024.0))
                    Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MediaSender.preProcessMedia: SUCCESS file=${mediaUploadInfo.file.name}, totalSize=${mediaUploadInfo.totalSize} bytes ($sizeInMb MB)")
                }
                Timber.tag(TAG).d("preProcessMedia: success, file=${mediaUploadInfo.file.name}, size=${mediaUploadInfo.totalSize}")
            }
            .onFailure {
                if (isVideo) {
                    Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).e(it, "[VIDEO_UPLOAD_DEBUG] MediaSender.preProcessMedia: FAILURE for uri=$uri")
                }
                Timber.tag(TAG).e(it, "preProcessMedia: failure")
            }
    }

    /**
     * Pre process the given media and uploads it to the current room.
     */
    suspend fun sendMedia(
        uri: Uri,
        mimeType: String,
        caption: String?,
        formattedCaption: String?,
        progressCallback: ProgressCallback?,
    ): Result<MediaUploadHandler> {
        val isVideo = mimeType.startsWith("video/")
        if (isVideo) {
            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MediaSender.sendMedia: START uri=$uri, mimeType=$mimeType")
        }
        Timber.tag(TAG).d("sendMedia: uri=$uri, mimeType=$mimeType")
        // The compression preference is read and passed to the pre-processor.
        val compressIfPossible = sessionPreferencesStore.get(sessionPreferencesStore.compressMedia) { true }.first()
        // mapCatching turns anything thrown inside the block, including the getOrThrow on a failed
        // send, into a failed Result that reaches onFailure below.
        return preProcessor
            .process(uri, mimeType, deleteOriginal = false, compressIfPossible)
            .mapCatching { info ->
                if (info is MediaUploadInfo.Video) {
                    val sizeInMb = String.format("%.2f", info.totalSize / (1024.0 * 1024.0))
                    Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MediaSender.sendMedia: preProcess SUCCESS file=${info.file.name}, size=${info.totalSize} bytes ($sizeInMb MB)")
                }
                Timber.tag(TAG).d("sendMedia: preProcess success, file=${info.file.name}")
                sendMediaUpload(
                    room = room,
                    mediaUploadInfo = info,
                    progressCallback = progressCallback,
                    caption = caption,
                    formattedCaption = formattedCaption,
                ).getOrThrow()
            }
            .onFailure {
                if (isVideo) {
                    Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).e(it, "[VIDEO_UPLOAD_DEBUG] MediaSender.sendMedia: FAILURE uri=$uri")
                }
                Timber.tag(TAG).e(it, "sendMedia: failure")
            }
    }

    /**
     * Send a media that has already been pre processed.
     */
    suspend fun sendPreProcessedMedia(
        mediaUploadInfo: MediaUploadInfo,
        caption: String?,
        progressCallback: ProgressCallback?,
    ): Result<MediaUploadHandler> {
        // No pre-processing and no preference read happen here; the info is sent as given and
        // formattedCaption is always null.
        if (mediaUploadInfo is MediaUploadInfo.Video) {
            val sizeInMb = String.format("%.2f", mediaUploadInfo.totalSize / (1024.0 * 1024.0))
            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MediaSender.sendPreProcessedMedia: START file=${mediaUploadInfo.file.name}, size=${mediaUploadInfo.totalSize} bytes ($sizeInMb MB)")
        }
        Timber.tag(TAG).d("sendPreProcessedMedia: file=${mediaUploadInfo.file.name}")
        return sendMediaUpload(
            room = room,
            mediaUploadInfo = mediaUploadInfo,
            progressCallback = progressCallback,
            caption = caption,
            formattedCaption = null,
        )
    }

    suspend fun sendVoiceMessage(
        uri: Uri,
        mimeType: String,
        waveform: List<Float>,
        progressCallback: ProgressCallback?,
    ): Result<MediaUploadHandler> {
        Timber.tag(TAG).d("sendVoiceMessage: uri=$uri")
        return preProcessor
            .process(uri, mimeType, deleteOriginal = true)
            .mapCatching { info ->
                // Wrap the pre-processed audio as a VoiceMessage.
                val infoAudio = info as MediaUploadInfo.Audio
                // The cast above throws ClassCastException when the processor returns anything
                // other than Audio, and mapCatching reports that as a failed Result. The audio
                // file and info are reused with the caller's waveform.
                val voiceMessageInfo = MediaUploadInfo.VoiceMessage(infoAudio.file, infoAudio.audioInfo, waveform)
                Timber.tag(TAG).d("sendVoiceMessage: preProcess success, file=${voiceMessageInfo.file.name}")
                // Positional nulls are caption and formattedCaption; the VoiceMessage branch of
                // the helper does not pass captions anyway.
                sendMediaUpload(room, voiceMessageInfo, progressCallback, null, null).getOrThrow()
            }
            .onFailure {
                Timber.tag(TAG).e(it, "sendVoiceMessage: failure")
            }
    }

    /**
     * Shared by all three send paths. It starts the room upload, returns the handler result as
     * soon as the upload is initiated, and leaves waiting for completion to a coroutine on the
     * session scope.
     */
    private suspend fun sendMediaUpload(
        room: MatrixRoom,
        mediaUploadInfo: MediaUploadInfo,
        progressCallback: ProgressCallback?,
        caption: String?,
        formattedCaption: String?,
    ): Result<MediaUploadHandler> {
        // Captured once so the background coroutine and the failure logs can branch without
        // repeating the type check.
        val isVideo = mediaUploadInfo is MediaUploadInfo.Video
        if (mediaUploadInfo is MediaUploadInfo.Video) {
            val sizeInMb = String.format("%.2f", mediaUploadInfo.totalSize / (1024.0 * 1024.0))
            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MatrixRoom.sendMedia: START file=${mediaUploadInfo.file.name}, totalSize=${mediaUploadInfo.totalSize} bytes ($sizeInMb MB)")
        }
        Timber.tag(TAG).d("MatrixRoom.sendMedia: start upload for ${mediaUploadInfo.file.name}")

        // Check if we're using the send queue approach
        val useSendQueue = featureFlagService.isFeatureEnabled(FeatureFlags.MediaUploadOnSendQueue).also {
            if (it) {
                // Called on every upload while the flag is on, before any room send call in this
                // method.
                room.setSendQueueEnabled()
            }
        }

        // Only initialize progress tracking if we're NOT using send queue
        if (!useSendQueue) {
            // The progress entry is keyed by file name and starts at 0 of totalSize, so two
            // uploads with the same file name share one entry.
            progressProvider.updateProgress(
                mediaUploadInfo.totalSize,
                mediaUploadInfo.file.name,
                0.toLong(),
            )
        }

        // Reports upload progress to the progress provider and to the caller's callback.
        val uploadProgressCallback = object : ProgressCallback {
            // The provider takes total first, then name, then current, while the caller's optional
            // callback keeps the (current, total) order.
            override fun onProgress(current: Long, total: Long) {
                progressProvider.updateProgress(total, mediaUploadInfo.file.name, current)
                progressCallback?.onProgress(current, total)
            }
        }

        // The when covers all five MediaUploadInfo kinds handled here. Only video and image pass a
        // thumbnail, and voice messages carry no caption.
        val handlerResult = when (mediaUploadInfo) {
            is MediaUploadInfo.Audio ->
                room.sendAudio(
                    file = mediaUploadInfo.file,
                    audioInfo = mediaUploadInfo.audioInfo,
                    progressCallback = uploadProgressCallback,
                    caption = caption,
                    formattedCaption = formattedCaption,
                )
            is MediaUploadInfo.AnyFile ->
                room.sendFile(
                    file = mediaUploadInfo.file,
                    fileInfo = mediaUploadInfo.fileInfo,
                    progressCallback = uploadProgressCallback,
                    caption = caption,
                    formattedCaption = formattedCaption,
                )
            is MediaUploadInfo.Video ->
                room.sendVideo(
                    file = mediaUploadInfo.file,
                    thumbnailFile = mediaUploadInfo.thumbnailFile,
                    videoInfo = mediaUploadInfo.videoInfo,
                    progressCallback = uploadProgressCallback,
                    caption = caption,
                    formattedCaption = formattedCaption,
                )
            is MediaUploadInfo.Image ->
                room.sendImage(
                    file = mediaUploadInfo.file,
                    thumbnailFile = mediaUploadInfo.thumbnailFile,
                    imageInfo = mediaUploadInfo.imageInfo,
                    progressCallback = uploadProgressCallback,
                    caption = caption,
                    formattedCaption = formattedCaption,
                )
            is MediaUploadInfo.VoiceMessage ->
                room.sendVoiceMessage(
                    file = mediaUploadInfo.file,
                    audioInfo = mediaUploadInfo.audioInfo,
                    waveform = mediaUploadInfo.waveform,
                    progressCallback = uploadProgressCallback,
                )
        }
        
        handlerResult.onSuccess { handler ->
            // Always track the upload handler so we can monitor when it completes
            if (isVideo) {
                Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] MatrixRoom.sendMedia: upload handler created for ${mediaUploadInfo.file.name}")
            }
            Timber.tag(TAG).d("MatrixRoom.sendMedia: upload initiated for ${mediaUploadInfo.file.name}")
            // The map serves as a thread-safe set of handlers; the value is always Unit and the
            // entry is removed in cleanUpTracking.
            ongoingUploadHandlers[handler] = Unit
            
            // Set up background tracking to monitor upload completion
            // This doesn't block the caller, it just ensures proper cleanup and tracking
            sessionCoroutineScope.launch {
                // Timing instrumentation for the upload.
                val uploadStartedAtMillis = System.currentTimeMillis()
                // Whole megabytes rounded down, e.g. 1,572,864 bytes gives 1 and anything under
                // 1,048,576 bytes gives 0.
                val uploadSizeMb = mediaUploadInfo.totalSize / (1024 * 1024)

                // While a video is pending in the send queue, log a heartbeat every 15s for up to 15 minutes.
                val heartbeatJob = if (isVideo && useSendQueue) {
                    // Launched on the session scope rather than as a child of the tracking
                    // coroutine, so it does not stop when tracking ends and must be cancelled in
                    // cleanUpTracking. The loop checks the 15-minute bound before each 15-second
                    // delay, so the last heartbeat can land just past 15 minutes, roughly 60 logs
                    // at most.
                    sessionCoroutineScope.launch {
                        while (System.currentTimeMillis() - uploadStartedAtMillis <
                            java.util.concurrent.TimeUnit.MINUTES.toMillis(15)
                        ) {
                            kotlinx.coroutines.delay(15_000)
                            val elapsedSeconds = (System.currentTimeMillis() - uploadStartedAtMillis) / 1000
                            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d(
                                "[VIDEO_UPLOAD_DEBUG] STILL PENDING in send queue after ${elapsedSeconds}s: " +
                                    "${mediaUploadInfo.file.name} ($uploadSizeMb MB). The Rust send queue " +
                                    "owns the transfer from here - watch for a 'SEND QUEUE DISABLED' line, " +
                                    "which means it gave up."
                            )
                        }
                    }
                } else null

                // Local helper so the heartbeat cancel, map removal and progress cleanup run
                // together from the finally block.
                fun cleanUpTracking() {
                    heartbeatJob?.cancel()
                    // Always stop tracking the handler
                    ongoingUploadHandlers.remove(handler)
                    
                    // Only clean up progress tracking if we're NOT using send queue
                    if (!useSendQueue) {
                        // With the send queue on, the entry is kept because completion here only
                        // means the event was enqueued.
                        progressProvider.removeProgress(mediaUploadInfo.file.name)
                        Timber.tag(TAG).d("Background tracking: Cleaned up for ${mediaUploadInfo.file.name}")
                    } else {
                        Timber.tag(TAG).d("Background tracking: Upload queued, keeping progress info for ${mediaUploadInfo.file.name}")
                    }
                }

                try {
                    // Wait for the upload to complete
                    if (isVideo) {
                        Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] Background tracking: awaiting upload completion for ${mediaUploadInfo.file.name} (useSendQueue=$useSendQueue)")
                    }
                    Timber.tag(TAG).d("Background tracking: Awaiting upload completion for ${mediaUploadInfo.file.name}")
                    // A failed await result is rethrown so that success and failure both take the
                    // try/catch path. CancellationException is an Exception, so cancelling the
                    // session scope also lands in the catch and is logged as a failure.
                    handler.await().getOrThrow()
                    // Elapsed time counts from the start of this coroutine, not from the room send
                    // call above.
                    val elapsedMillis = System.currentTimeMillis() - uploadStartedAtMillis
                    if (isVideo) {
                        if (useSendQueue) {
                            // With the send queue, this only means the event was enqueued, not uploaded.
                            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).w(
                                "[VIDEO_UPLOAD_DEBUG] ENQUEUED (NOT uploaded) after ${elapsedMillis}ms: ${mediaUploadInfo.file.name} ($uploadSizeMb MB). " +
                                    "useSendQueue=true, so the join handle only confirms the event reached the send queue. " +
                                    "The actual upload happens inside the Rust SDK and does NOT report back here."
                            )
                        } else {
                            Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).d("[VIDEO_UPLOAD_DEBUG] Upload REALLY COMPLETED (direct SDK upload, send queue off) after ${elapsedMillis}ms: ${mediaUploadInfo.file.name} ($uploadSizeMb MB)")
                        }
                    }
                    Timber.tag(TAG).d("Background tracking: Upload completed for ${mediaUploadInfo.file.name}")
                } catch (e: Exception) {
                    // Upload failed
                    if (isVideo) {
                        Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).e(e, "[VIDEO_UPLOAD_DEBUG] Background tracking: Upload FAILED for ${mediaUploadInfo.file.name}")
                    }
                    Timber.tag(TAG).e(e, "Background tracking: Upload failed for ${mediaUploadInfo.file.name}")
                } finally {
                    // Runs after success, failure or cancellation, so the handler always leaves
                    // the map and the heartbeat is always cancelled.
                    cleanUpTracking()
                }
            }
        }.onFailure {
            if (isVideo) {
                Timber.tag(VIDEO_UPLOAD_DEBUG_TAG).e(it, "[VIDEO_UPLOAD_DEBUG] MatrixRoom.sendMedia: FAILED to initiate upload for ${mediaUploadInfo.file.name}")
            }
            Timber.tag(TAG).e(it, "MatrixRoom.sendMedia: failed to initiate upload for ${mediaUploadInfo.file.name}")
        }
        // The caller gets the handler as soon as the upload is initiated, without waiting for
        // completion; initiation failures are returned as the same failed Result after logging.
        return handlerResult
    }
}
