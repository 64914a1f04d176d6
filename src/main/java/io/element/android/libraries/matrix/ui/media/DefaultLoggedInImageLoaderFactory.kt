/*
 * Gives a logged-in session a Coil image loader with one added fetcher, which resolves
 * MediaRequestData to a file on disk. A file: URL is read in place; any other URL is looked up in
 * the cache and downloaded only when absent. The factory shares one lazily made downloader across
 * every fetcher it creates. Each fetch hands Coil a disk-backed image source.
 */
package io.element.android.libraries.matrix.ui.media

import android.content.Context
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import io.element.android.libraries.architecture.getMediaCacheFile
import io.element.android.libraries.matrix.impl.media.download.ResumableMediaDownloader
import io.element.android.libraries.matrix.impl.media.download.download
import io.element.android.libraries.network.NetworkModule_ProvidesJsonFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.matrix.rustcomponents.sdk.Client
import java.io.File

/**
 * The session's image loader: it loads [MediaRequestData] from the homeserver as the session's user
 * (its media API, with resume), keeping each media in the cache (getMediaCacheFile), where a later
 * request finds it. A local echo's media is its file on the device. Thumbnails are the media itself.
 */
class DefaultLoggedInImageLoaderFactory(
    private val context: Context,
    private val okHttpClient: () -> OkHttpClient,
) {
    fun newImageLoader(client: Client): ImageLoader = ImageLoader.Builder(context)
        .components { add(MediaRequestDataFetcher.Factory(context, client, okHttpClient)) }
        .build()
}

class MediaRequestDataFetcher(
    private val context: Context,
    private val data: MediaRequestData,
    private val client: Client,
    private val downloader: ResumableMediaDownloader,
) : Fetcher {
    override suspend fun fetch(): FetchResult = withContext(Dispatchers.IO) {
        // A null source or a null URL fails the fetch with an IllegalStateException.
        val url = data.source?.url ?: error("No media source")
        val file = if (url.startsWith("file:")) {
            // A local echo's file: URI is read where it is and never copied into the cache.
            File(java.net.URI(url))
        } else {
            getMediaCacheFile(context.cacheDir, url).also { cached ->
                if (!cached.exists()) {
                    // The homeserver URL and the access token come from the SDK client's current
                    // session.
                    val session = client.session()
                    val downloaded = downloader.download(url, data.source.json, session.homeserverUrl) { session.accessToken }
                    cached.parentFile?.mkdirs()
                    // The download is written to a temp file in the same folder and then renamed.
                    // Otherwise a half-written file could appear under the cache name, and the
                    // exists() check of later requests would take it as complete.
                    val partial = File.createTempFile("${cached.name}.part", null, cached.parentFile)
                    downloaded.copyTo(partial, overwrite = true)
                    // If the rename fails, the temp copy is removed, and a later request finds no
                    // cached file and downloads again.
                    if (!partial.renameTo(cached)) {
                        partial.delete()
                    }
                }
            }
        }
        // Only a File kind carries a MIME type; Content and Thumbnail requests pass null.
        SourceFetchResult(ImageSource(file.toOkioPath(), FileSystem.SYSTEM), (data.kind as? MediaRequestData.Kind.File)?.mimeType, DataSource.DISK)
    }

    class Factory(private val context: Context, private val client: Client, okHttpClient: () -> OkHttpClient) : Fetcher.Factory<MediaRequestData> {
        /**
         * Made on the first fetch and shared by every fetcher from this factory, so the
         * OkHttpClient provider is called only once.
         */
        private val downloader by lazy { ResumableMediaDownloader(context.cacheDir, okHttpClient(), NetworkModule_ProvidesJsonFactory.get()) }

        override fun create(data: MediaRequestData, options: Options, imageLoader: ImageLoader): Fetcher =
            MediaRequestDataFetcher(context, data, client, downloader)
    }
}
