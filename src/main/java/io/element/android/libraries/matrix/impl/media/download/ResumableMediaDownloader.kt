package io.element.android.libraries.matrix.impl.media.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads media from the homeserver's media API (download(), in ResumableMediaDownloaderDownload):
 * a broken download goes on from the bytes it has, and encrypted media is checked and decrypted.
 */
class ResumableMediaDownloader(
    val cacheDir: File,
    private val okHttpClient: OkHttpClient,
    val json: Json,
) {
    /**
     * GETs the media into [rawFile]: when it holds a part already, only the rest is asked for
     * ("Range"); a 206 answer is appended, a 200 one replaces it.
     */
    internal suspend fun downloadRawWithResume(
        serverName: String,
        mediaId: String,
        homeserverUrl: String,
        accessTokenProvider: suspend () -> String?,
        rawFile: File,
    ) = withContext(Dispatchers.IO) {
        val token = accessTokenProvider()
        val request = Request.Builder()
            .url(homeserverUrl.trimEnd('/') + "/_matrix/client/v1/media/download/$serverName/$mediaId")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .apply { if (rawFile.length() > 0) header("Range", "bytes=${rawFile.length()}-") }
            .build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Media download failed: HTTP ${response.code}")
            val append = response.code == 206
            FileOutputStream(rawFile, append).use { out -> response.body?.byteStream()?.copyTo(out) }
        }
    }
}

/** Base64 without its padding gets it back, for decoders that want it. */
internal fun padBase64(value: String): String = value + "=".repeat((4 - value.length % 4) % 4)

/** How an encrypted media is encrypted (the event's "file"). */
@Serializable
internal data class EncryptedFileInfo(
    val url: String? = null,
    val key: JsonWebKeyInfo,
    val iv: String,
    val hashes: Hashes,
    val v: String? = null,
) {
    @Serializable
    data class Hashes(val sha256: String)
}
