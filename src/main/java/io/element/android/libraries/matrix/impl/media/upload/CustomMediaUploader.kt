/*
 * Sends media to the homeserver's Matrix media endpoints with OkHttp, authorizing each request
 * with a bearer token from the session info. serverMaxUploadSizeBytes reads the size limit from
 * the media config and keeps it in cachedMaxUploadSize. upload streams a file in a retry loop.
 * Server errors (5xx or 429) and IOExceptions are retried after a growing delay, and other
 * refusals end the loop at once. uploadVideo uploads the video and then its thumbnail, one after
 * the other, and builds the SDK video message content from the returned URIs. Upload progress
 * comes from a byte-counting wrapper around the request body.
 */
package io.element.android.libraries.matrix.impl.media.upload

import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.media.VideoInfo
import io.element.android.libraries.matrix.impl.media.map
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import org.matrix.rustcomponents.sdk.FormattedBody
import org.matrix.rustcomponents.sdk.MessageFormat
import org.matrix.rustcomponents.sdk.MessageType
import org.matrix.rustcomponents.sdk.RoomMessageEventContentWithoutRelation
import org.matrix.rustcomponents.sdk.VideoMessageContent
import org.matrix.rustcomponents.sdk.mediaSourceFromUrl
import org.matrix.rustcomponents.sdk.messageEventContentNew
import timber.log.Timber

/**
 * The retry delay is base × min(attempt, 6), then clamped to the cap: attempt 1 waits 2 000 ms,
 * attempt 3 waits 6 000 ms, and attempt 6 and later wait 12 000 ms.
 */
private const val RETRY_BACKOFF_BASE_MS = 2_000L
private const val RETRY_BACKOFF_CAP_MS = 30_000L

/**
 * Uploads media with plain HTTP requests to the homeserver's media endpoints,
 * using the session info (homeserver URL + access token) supplied by [sessionInfoProvider].
 */
class CustomMediaUploader(
    private val sessionInfoProvider: suspend () -> UploadSessionInfo,
    private val okHttpClient: OkHttpClient,
    private val json: Json,
    private val maxRetries: Int,
) {
    /** Last upload size limit reported by the homeserver, if any. */
    var cachedMaxUploadSize: Long? = null
        /**
         * Only serverMaxUploadSizeBytes writes this, and only when the response carries a size, so
         * a failed lookup keeps the previous value.
         */
        private set

    /**
     * Subset of `GET /_matrix/media/v3/config` response.
     */
    @Serializable
    internal data class MediaConfigJson(
        @SerialName("m.upload.size") val uploadSize: Long? = null,
    )

    /**
     * Body of a successful `POST /_matrix/media/v3/upload` response.
     */
    @Serializable
    internal data class UploadResponseJson(
        @SerialName("content_uri") val contentUri: String,
    )

    /**
     * homeserverUrl may end with '/'. Callers trim it before appending a media path, so no '//'
     * appears in the URL.
     */
    data class UploadSessionInfo(
        val homeserverUrl: String,
        val accessToken: String,
    )

    /**
     * Fetches the homeserver's advertised media upload size limit via
     * `m.upload.size` on `GET /_matrix/media/v3/config`, and caches it when present.
     *
     * Returns `null` if the endpoint can't be reached, the response is
     * malformed, or `m.upload.size` is absent.
     */
    suspend fun serverMaxUploadSizeBytes(): Long? = withContext(Dispatchers.IO) {
        /**
         * Every failure except cancellation becomes a null result, including HTTP, network and
         * JSON decoding errors.
         */
        try {
            val sessionInfo = sessionInfoProvider()
            val configUrl = sessionInfo.homeserverUrl.trimEnd('/') + "/_matrix/media/v3/config"

            val request = Request.Builder()
                .url(configUrl)
                .header("Authorization", "Bearer ${sessionInfo.accessToken}")
                .get()
                .build()

            // use closes the response even on the early return below.
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                // A non-2xx status or a missing body gives null and leaves the cache untouched.
                if (!response.isSuccessful || body == null) {
                    Timber.tag("MediaTransfer").w("serverMaxUploadSizeBytes: HTTP ${response.code} from $configUrl")
                    return@withContext null
                }
                // uploadSize defaults to null when the key is absent.
                val config = json.decodeFromString(MediaConfigJson.serializer(), body)
                // also returns the size, which becomes the block's result. A null size writes
                // nothing to the cache.
                config.uploadSize?.also { cachedMaxUploadSize = it }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the generic catch below does not turn a cancelled
            // coroutine into a null result.
            throw e
        } catch (e: Exception) {
            Timber.tag("MediaTransfer").w(e, "serverMaxUploadSizeBytes: lookup failed")
            null
        }
    }

    /**
     * Uploads a file using a single plain HTTP POST to the homeserver's
     * standard `/_matrix/media/v3/upload` endpoint, retrying up to [maxRetries] times.
     *
     * The file is streamed as the request body; when [onProgress] is given,
     * it receives `(bytesWritten, totalBytes)` as the body is written.
     *
     * Returns the server's `content_uri` on success.
     */
    suspend fun upload(
        mimeType: String,
        file: File,
        onProgress: ((current: Long, total: Long) -> Unit)?,
    ): String = withContext(Dispatchers.IO) {
        // isVideo only adds extra debug logging. The upload itself is the same for every mime
        // type.
        val isVideo = mimeType.startsWith("video/") || mimeType == "application/octet-stream"

        if (isVideo) {
            Timber.tag("VIDEO_UPLOAD_DEBUG")
                .d("[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: START file=${file.name}, size=${file.length()} bytes (${"%.2f".format(file.length() / (1024.0 * 1024.0))} MB), mimeType=$mimeType")
        }
        Timber.tag("MediaTransfer").d("upload: starting, file=${file.name} size=${file.length()} mimeType=$mimeType")

        // Holds the most recent failure so it can be thrown once all attempts are used up.
        var lastError: Exception? = null
        // maxRetries counts total attempts: with 3, at most three POSTs are made. With a value
        // below 1 the loop never runs.
        for (attempt in 1..maxRetries) {
            // Session info is fetched again on each attempt.
            val sessionInfo = sessionInfoProvider()

            // URLEncoder uses form encoding, so a space in the name becomes '+'.
            val encodedFilename = URLEncoder.encode(file.name, "UTF-8")
            val url = sessionInfo.homeserverUrl.trimEnd('/') +
                "/_matrix/media/v3/upload?filename=$encodedFilename"

            if (isVideo) {
                Timber.tag("VIDEO_UPLOAD_DEBUG")
                    .d("[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: attempt $attempt/$maxRetries POST $url")
            }
            Timber.tag("MediaTransfer").d("upload: attempt $attempt/$maxRetries POST $url")

            // A fresh body is built on each attempt, so the file is read again from its first byte
            // and progress restarts at 0.
            val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull()).let { body ->
                if (onProgress != null) body.withProgress(onProgress) else body
            }

            val request = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer ${sessionInfo.accessToken}")
                .post(requestBody)
                .build()

            try {
                okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        val status = response.code

                        // 5xx and 429 responses are retried.
                        if (status in 500..599 || status == 429) {
                            // This branch records the error and does not throw, so control falls
                            // through to the backoff and the next attempt.
                            if (isVideo) {
                                Timber.tag("VIDEO_UPLOAD_DEBUG")
                                    .w("[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: attempt $attempt got HTTP $status")
                            }
                            Timber.tag("MediaTransfer").w("upload: attempt $attempt got server error $status, will retry")
                            lastError = IOException("Server error $status uploading media")
                        } else {
                            // The error body is read only to put it in the log and the exception
                            // message.
                            val responseBody = response.body?.string()
                            if (isVideo) {
                                Timber.tag("VIDEO_UPLOAD_DEBUG")
                                    .e("[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: attempt $attempt unexpected HTTP $status, body=$responseBody")
                            }
                            Timber.tag("MediaTransfer").e("upload: attempt $attempt got unexpected response $status, body=$responseBody")
                            // This subclasses IOException, so it must be caught before the
                            // IOException handler below, or it would be retried.
                            throw NonRetryableUploadException("Unexpected response $status uploading media: $responseBody")
                        }
                    } else {
                        // An empty body throws a plain IOException inside the try, so it counts as
                        // a retryable failure.
                        val body = response.body?.string()
                            ?: throw IOException("Empty upload response from $url")
                        // A malformed body throws a serialization error, which is not an
                        // IOException, so it leaves upload at once without a retry.
                        val parsed = json.decodeFromString(UploadResponseJson.serializer(), body)
                        if (isVideo) {
                            Timber.tag("VIDEO_UPLOAD_DEBUG")
                                .d("[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: SUCCESS on attempt $attempt, contentUri=${parsed.contentUri}")
                        }
                        Timber.tag("MediaTransfer").d("upload: success on attempt $attempt, contentUri=${parsed.contentUri}")
                        // Returns from the whole upload call from inside use, and the response is
                        // still closed.
                        return@withContext parsed.contentUri
                    }
                }
            } catch (e: NonRetryableUploadException) {
                // Rethrown untouched, so a 4xx response ends upload on its first occurrence.
                throw e
            } catch (e: IOException) {
                if (isVideo) {
                    Timber.tag("VIDEO_UPLOAD_DEBUG")
                        .w(e, "[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: attempt $attempt IOException: ${e.message}")
                }
                Timber.tag("MediaTransfer").w(e, "upload: attempt $attempt threw IOException")
                // Network and body-write failures are recorded here and fall through to the
                // backoff.
                lastError = e
            }

            // No delay follows the final attempt. The loop ends and the error is thrown.
            if (attempt < maxRetries) {
                if (isVideo) {
                    Timber.tag("VIDEO_UPLOAD_DEBUG")
                        .w(lastError, "[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: retrying attempt ${attempt + 1}/$maxRetries")
                }
                Timber.tag("MediaTransfer").w(lastError, "upload: attempt $attempt/$maxRetries failed, retrying (re-uploads from scratch, no resume possible)")
                // Example: after the second failed attempt, 2 000 × 2 = 4 000 ms, well under the
                // cap.
                val backoff = (RETRY_BACKOFF_BASE_MS * attempt.coerceAtMost(6)).coerceAtMost(RETRY_BACKOFF_CAP_MS)
                delay(backoff)
            }
        }

        if (isVideo) {
            Timber.tag("VIDEO_UPLOAD_DEBUG").e(lastError, "[VIDEO_UPLOAD_DEBUG] CustomMediaUploader.upload: ALL $maxRetries ATTEMPTS FAILED for ${file.name}")
        }
        Timber.tag("MediaTransfer").e(lastError, "upload: all $maxRetries attempts failed for ${file.name}")
        // lastError is set once at least one attempt has failed. The fallback exception applies
        // only when no attempt ran.
        throw lastError ?: IOException("Failed to upload media after $maxRetries attempts")
    }

    /**
     * Uploads a large video (and its thumbnail) with [upload] and makes the video message's content
     * that points at it, for the timeline to send.
     */
    suspend fun uploadVideo(
        file: File,
        thumbnailFile: File?,
        videoInfo: VideoInfo,
        caption: String?,
        formattedCaption: String?,
        progressCallback: ProgressCallback?,
    ): RoomMessageEventContentWithoutRelation {
        // Defaults to video/mp4 when the video info carries no mime type.
        val mimeType = videoInfo.mimetype ?: "video/mp4"
        // The lambda is always non-null, so the body is always wrapped. When progressCallback is
        // null the progress reports go nowhere.
        val url = upload(mimeType, file) { current, total -> progressCallback?.onProgress(current, total) }
        // The thumbnail is uploaded only after the video succeeds, with a fixed image/jpeg type
        // and no progress. A failure here is thrown out of uploadVideo.
        val thumbnailSource = thumbnailFile?.let { mediaSourceFromUrl(upload("image/jpeg", it, null)) }
        // The mapped SDK info is copied with only thumbnailSource replaced.
        val info = videoInfo.map().copy(thumbnailSource = thumbnailSource)
        // The formatted caption is always tagged as HTML.
        val formatted = formattedCaption?.let { FormattedBody(MessageFormat.Html, it) }
        // The file's name becomes the message's filename, and the caption is passed alongside it.
        return messageEventContentNew(MessageType.Video(VideoMessageContent(file.name, caption, formatted, mediaSourceFromUrl(url), info)))
    }

    /** A refused upload (a 4xx answer): trying again can't help. */
    private class NonRetryableUploadException(message: String) : IOException(message)

    /**
     * Wraps this body so that every write reports `(bytesWritten, totalBytes)` to [onProgress].
     */
    private fun RequestBody.withProgress(onProgress: (current: Long, total: Long) -> Unit): RequestBody {
        /**
         * Captured because inside the object expression below, this refers to the new body rather
         * than the wrapped one.
         */
        val delegate = this
        return object : RequestBody() {
            override fun contentType(): MediaType? = delegate.contentType()

            /**
             * Progress totals use the wrapped body's length. For a file body that is the file
             * size.
             */
            override fun contentLength(): Long = delegate.contentLength()

            override fun writeTo(sink: BufferedSink) {
                // total is whatever the wrapped body reports, and stays fixed through the whole
                // write.
                val total = contentLength()
                // The counter is local to each writeTo call, so every write of the body counts
                // again from 0.
                var written = 0L
                // Counts bytes only after the underlying sink has accepted them, so a failed write
                // reports no progress for that chunk.
                val countingSink = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        written += byteCount
                        onProgress(written, total)
                    }
                }
                // The wrapped body writes to a buffered sink. Bytes reach countingSink as that
                // buffer empties, so progress arrives in chunks rather than per byte.
                val bufferedSink = countingSink.buffer()
                delegate.writeTo(bufferedSink)
                // Without this flush, the last buffered bytes would never pass through
                // countingSink. They would be neither sent nor counted, and progress would stop
                // short of total.
                bufferedSink.flush()
            }
        }
    }
}
