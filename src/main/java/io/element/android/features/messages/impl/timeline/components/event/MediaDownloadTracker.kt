/*
 * Tracks media file downloads through Compose state maps that the UI reads, and can copy finished
 * files into the public Downloads folder. startDownload marks a URL as downloading, starts a timed
 * progress simulation and queues a request on a channel. One consumer loop runs each request
 * through the Coil singleton loader and checks the media cache file. The outcome reaches the
 * simulation through completionResults, which ends the progress bar, fills it and clears all state
 * for that URL. Progress is estimated from elapsed time, not real bytes, and pauses while
 * connectivity callbacks report no internet.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.libraries.architecture.getMediaCacheFile
import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.mutableStateMapOf
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.lifecycle
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object MediaDownloadTracker {
    /**
     * Keyed by media URL; true from the time startDownload accepts a URL until its cleanup runs,
     * and startDownload uses it to drop repeat requests for the same URL.
     */
    val downloadingStates = mutableStateMapOf<String, Boolean>()
    /**
     * While an entry exists, processDownload leaves cleanup to runProgressSimulation and only
     * posts its result.
     */
    val downloadProgress = mutableStateMapOf<String, MediaDownloadProgressState>()

    /**
     * Hands the success flag from processDownload to the simulation, which polls it every tick and
     * removes it when read.
     */
    private val completionResults = ConcurrentHashMap<String, Boolean>()
    /**
     * Synchronized because startDownload and the IO consumer both change it. A second call with
     * saveToGallery during a running download adds the URL here, so the queued request still
     * saves.
     */
    val saveToGalleryUrls: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * The SupervisorJob keeps one failing coroutine from cancelling the consumer loop or other
     * simulations.
     */
    private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Unlimited capacity means trySend in startDownload never fails for lack of room.
     */
    private val downloadChannel = Channel<DownloadRequest>(Channel.UNLIMITED)
    private val networkMonitorStarted = AtomicBoolean(false)

    /**
     * Written from the ConnectivityManager callback thread and read by simulation coroutines, so
     * writes must be visible across threads.
     */
    @Volatile
    private var isNetworkAvailable = true

    private data class DownloadRequest(
        val context: Context,
        val mediaSource: MediaSource,
        val filename: String,
        val mimeType: String,
        val saveToGallery: Boolean,
    )

    /**
     * There is a single consumer, so downloads run one after another in queue order, and a later
     * request waits for earlier ones to finish.
     */
    init {
        downloadScope.launch {
            for (request in downloadChannel) {
                processDownload(request)
            }
        }
    }

    // Always-resumed lifecycle so image requests never wait on a UI lifecycle.
    private val dummyLifecycle = object : androidx.lifecycle.Lifecycle() {
        override val currentState: State get() = State.RESUMED
        override fun addObserver(observer: androidx.lifecycle.LifecycleObserver) {}
        override fun removeObserver(observer: androidx.lifecycle.LifecycleObserver) {}
    }

    private suspend fun processDownload(request: DownloadRequest) {
        val url = request.mediaSource.url
        Timber.d("MediaDownloadTracker: Processing download for URL: $url")
        var success = false
        
        try {
            val requestData = MediaRequestData(
                request.mediaSource,
                MediaRequestData.Kind.File(
                    request.filename,
                    request.mimeType
                )
            )
            val imageRequest = ImageRequest.Builder(request.context)
                .data(requestData)
                .lifecycle(dummyLifecycle)
                .build()
            
            val loader = SingletonImageLoader.get(request.context)
            val result = loader.execute(imageRequest)
            
            // Success is judged by whether the cache file exists, not by the result type, so a
            // result that left a file on disk still counts.
            val cacheFile = getMediaCacheFile(request.context.cacheDir, url)
            success = cacheFile.exists()

            // remove runs first, so the pending flag is consumed even when the request itself also
            // asks to save.
            val shouldSave = saveToGalleryUrls.remove(url) || request.saveToGallery
            if (success) {
                Timber.d("MediaDownloadTracker: Processed download successfully for URL: $url. Result: $result")
                if (shouldSave) {
                    saveFileToGallery(request.context, url, request.filename, request.mimeType)
                }
            } else {
                // Drops any pending save for this URL, so a failed download leaves nothing behind
                // to save later.
                saveToGalleryUrls.remove(url)
                if (result is ErrorResult) {
                    Timber.e(result.throwable, "MediaDownloadTracker: ErrorResult downloading URL: $url")
                } else {
                    Timber.e("MediaDownloadTracker: Download finished but cached file does not exist for URL: $url")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "MediaDownloadTracker: Error processing download for URL: $url")
        } finally {
            // While a simulation is running it owns cleanup, so only the result is posted here; an
            // exception reaches this point with success still false.
            if (downloadProgress.containsKey(url)) {
                completionResults[url] = success
            } else {
                downloadingStates.remove(url)
            }
        }
    }

    /**
     * Example: if effectiveTotalBytes is 3,145,728, each 24 ms tick adds 0.024 × 307,200 /
     * 3,145,728 ≈ 0.00234, so the 0.9 cap is reached after about 9.2 seconds.
     */
    private suspend fun runProgressSimulation(url: String, state: MediaDownloadProgressState) {
        try {
            var lastUpdateAt = SystemClock.elapsedRealtime()
            var completionResult = completionResults.remove(url)
            
            while (completionResult == null) {
                delay(PROGRESS_TICK_MS)
                val currentTime = SystemClock.elapsedRealtime()
                // Elapsed time since the previous tick in seconds, clamped so it never goes
                // negative.
                val deltaSeconds = (currentTime - lastUpdateAt).coerceAtLeast(0L) / 1000f
                
                if (isNetworkAvailable) {
                    state.isWaitingForNetwork = false
                    val increment = (deltaSeconds * EFFECTIVE_SPEED_BYTES_PER_SECOND) / state.effectiveTotalBytes.toFloat()
                    // Capped at STALL_LIMIT, so the bar never looks finished before the real
                    // result arrives.
                    state.progress = (state.progress + increment).coerceAtMost(STALL_LIMIT)
                } else {
                    state.isWaitingForNetwork = true
                }
                
                lastUpdateAt = currentTime
                completionResult = completionResults.remove(url)
            }
            
            // On failure the bar is removed without the fill animation.
            if (completionResult) {
                state.isWaitingForNetwork = false
                animateToComplete(state)
                delay(COMPLETE_VISIBLE_MS)
            }
        } catch (e: Exception) {
            Timber.e(e, "MediaDownloadTracker: Progress simulation failed for URL: $url")
        } finally {
            // Clearing all three maps ends the download for this URL, so a new startDownload for
            // it is accepted; a late result is also discarded.
            completionResults.remove(url)
            downloadProgress.remove(url)
            downloadingStates.remove(url)
        }
    }

    /**
     * Copies an already cached file without downloading. Only the application context is passed to
     * the coroutine, so it does not hold the caller's screen.
     */
    fun saveToGallery(context: Context, url: String, filename: String, mimeType: String) {
        downloadScope.launch {
            saveFileToGallery(context.applicationContext, url, filename, mimeType)
        }
    }

    /**
     * On API 29 and above the file is inserted through MediaStore under Downloads; older versions
     * write directly into the public Downloads directory. A missing cache file is logged and no
     * toast is shown.
     */
    private suspend fun saveFileToGallery(context: Context, url: String, filename: String, mimeType: String) {
        withContext(Dispatchers.IO) {
            try {
                val cacheFile = getMediaCacheFile(context.cacheDir, url)
                if (!cacheFile.exists()) {
                    Timber.e("MediaDownloadTracker: Cached file does not exist for URL: $url")
                    return@withContext
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    }
                    val resolver = context.contentResolver
                    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        FileInputStream(cacheFile).use { inputStream ->
                            resolver.openOutputStream(uri)!!.use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Keep only the last path segment so the file stays inside the downloads directory
                    val outFile = File(downloadsDir, File(filename).name)
                    FileInputStream(cacheFile).use { inputStream ->
                        FileOutputStream(outFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
                // Toasts have to be shown on the main thread.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.common_file_saved_on_disk_android, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Timber.e(e, "MediaDownloadTracker: Failed to save file to gallery")
            }
        }
    }

    /**
     * Returns at once; the download itself runs on the queue and the simulation runs in its own
     * coroutine.
     */
    fun startDownload(
        context: Context,
        mediaSource: MediaSource,
        filename: String,
        mimeType: String,
        size: Long,
        saveToGallery: Boolean,
    ) {
        val url = mediaSource.url
        // Recorded before the duplicate check, so a repeat call can still switch on saving for a
        // download already in progress.
        if (saveToGallery) {
            saveToGalleryUrls.add(url)
        }
        
        if (downloadingStates[url] == true) return
        downloadingStates[url] = true

        // The stored request can outlive the calling screen, so it keeps the application context.
        val appContext = context.applicationContext!!

        // Register a network watcher on first download so the progress simulation stalls
        // gracefully when connectivity drops instead of continuing to climb.
        if (networkMonitorStarted.compareAndSet(false, true)) {
            try {
                val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (cm == null) {
                    isNetworkAvailable = true
                } else {
                    val activeNetwork = cm.activeNetwork
                    val caps = activeNetwork?.let { cm.getNetworkCapabilities(it) }
                    // Without an active network, or when it lacks internet capability, the
                    // starting state is offline.
                    isNetworkAvailable = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

                    cm.registerDefaultNetworkCallback(
                        object : ConnectivityManager.NetworkCallback() {
                            override fun onAvailable(network: Network) {
                                isNetworkAvailable = true
                            }
                            override fun onLost(network: Network) {
                                isNetworkAvailable = false
                            }
                            override fun onCapabilitiesChanged(
                                network: Network,
                                networkCapabilities: NetworkCapabilities,
                            ) {
                                isNetworkAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }
                        },
                    )
                }
            } catch (e: Exception) {
                Timber.w(e, "MediaDownloadTracker: Unable to monitor connectivity, assuming online")
                isNetworkAvailable = true
            }
        }

        // Removes a leftover result from an earlier run so the new simulation does not end at
        // once.
        completionResults.remove(url)

        val progressState = MediaDownloadProgressState(size)
        // Stored before the request is queued, so processDownload sees the entry and leaves
        // cleanup to the simulation.
        downloadProgress[url] = progressState
        
        downloadScope.launch {
            runProgressSimulation(url, progressState)
        }

        Timber.d("MediaDownloadTracker: Queueing download for URL: $url (file: $filename, size: $size, saveToGallery: $saveToGallery)")
        // Any ChannelResult is ignored; the request is consumed by the loop started in init.
        downloadChannel.trySend(
            DownloadRequest(
                context = appContext,
                mediaSource = mediaSource,
                filename = filename,
                mimeType = mimeType,
                saveToGallery = saveToGallery
            )
        )
    }

    /**
     * Cubic ease-out from the current value to 1 over 420 ms. Example: starting at 0.6, at 210 ms
     * linear is 0.5, eased is 0.875, and progress is 0.6 + 0.4 × 0.875 = 0.95.
     */
    private suspend fun animateToComplete(state: MediaDownloadProgressState) {
        val startProgress = state.progress
        if (startProgress >= 1f) return
        val startTime = SystemClock.elapsedRealtime()
        while (true) {
            val elapsed = (SystemClock.elapsedRealtime() - startTime)
            val linear = (elapsed.toFloat() / COMPLETE_ANIM_MS).coerceIn(0f, 1f)
            val eased = 1f - (1f - linear) * (1f - linear) * (1f - linear)
            state.progress = startProgress + (1f - startProgress) * eased
            if (linear >= 1f) break
            delay(PROGRESS_TICK_MS)
        }
        // Sets exactly 1 so float rounding cannot leave the bar just short of full.
        state.progress = 1f
    }

    private const val PROGRESS_TICK_MS = 24L
    /**
     * Assumed speed of 300 KiB, or 307,200 bytes, per second, used only for the simulated bar.
     */
    private const val EFFECTIVE_SPEED_BYTES_PER_SECOND = 300L * 1024L
    private const val STALL_LIMIT = 0.9f
    private const val COMPLETE_ANIM_MS = 420L
    /**
     * How long the full bar stays visible before the state for that URL is removed.
     */
    private const val COMPLETE_VISIBLE_MS = 260L
}
