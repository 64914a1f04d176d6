package io.element.android.libraries.matrix.impl.media.download

import android.util.Base64
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal suspend fun ResumableMediaDownloader.download(
    mxcUrl: String,
    encryptedJson: String?,
    homeserverUrl: String,
    accessTokenProvider: suspend () -> String?,
): File {
    Timber.tag("MediaTransfer").d("ResumableMediaDownloader: download requested for $mxcUrl (encrypted=${encryptedJson != null})")

    // An mxc URI has the form mxc://<server-name>/<media-id>
    val parts = mxcUrl.removePrefix("mxc://").split('/', limit = 2)
    if (!mxcUrl.startsWith("mxc://") || parts.size != 2 || parts[0].isBlank() || parts[1].isBlank()) {
        throw UnsupportedMediaSourceException("Not an mxc:// media source: $mxcUrl")
    }
    val serverName = parts[0]
    val mediaId = parts[1]

    // Malformed metadata is reported as UnsupportedMediaSourceException, keeping the parse failure
    // message.
    val encryption = encryptedJson?.let {
        runCatching { json.decodeFromString(EncryptedFileInfo.serializer(), it) }
            .getOrElse { throw UnsupportedMediaSourceException("Unable to parse encrypted media metadata: ${it.message}") }
    }

    val cacheDirectory = cacheDir
    // The partial download is stored under a directory derived from the hash of the mxc URI
    val key = MessageDigest.getInstance("SHA-256")
        .digest(mxcUrl.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    val cacheDirFile = File(cacheDirectory, "resumable_downloads/$key").apply { mkdirs() }
    val rawFile = File(cacheDirFile, "raw.part")
    downloadRawWithResume(serverName, mediaId, homeserverUrl, accessTokenProvider, rawFile)

    val outputFile = File(cacheDirFile, "content")
    if (encryption == null) {
        rawFile.copyTo(outputFile, overwrite = true)
        rawFile.delete()
        Timber.tag("MediaTransfer").d("ResumableMediaDownloader: done, final file=${outputFile.length()} bytes")
        return outputFile
    }

    Timber.tag("MediaTransfer").d("ResumableMediaDownloader: raw download done (${rawFile.length()} bytes), verifying+decrypting")
    // Verify the hash of the ciphertext before decrypting it
    val expectedSha256 = encryption.hashes.sha256
    val digest = MessageDigest.getInstance("SHA-256")
    rawFile.inputStream().use { input ->
        val buffer = ByteArray(65_536)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            digest.update(buffer, 0, read)
        }
    }
    val actualSha256 = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    // Padding is stripped on both sides so an unpadded expected hash still matches; the expected
    // value is also trimmed of whitespace.
    if (actualSha256.trimEnd('=') != expectedSha256.trim().trimEnd('=')) {
        // Removing the bad bytes means a later call for this URI does not find them in raw.part.
        rawFile.delete()
        throw IOException("Downloaded media failed integrity check (sha256 mismatch)")
    }

    // The JWK key is URL-safe base64, while the IV is decoded as standard base64.
    val keyBytes = Base64.decode(padBase64(encryption.key.k), Base64.URL_SAFE or Base64.NO_WRAP)
    val ivBytes = Base64.decode(padBase64(encryption.iv), Base64.DEFAULT)
    val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply {
        init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ivBytes))
    }
    // Decryption streams in 64 KiB chunks, so the whole file is never held in memory.
    rawFile.inputStream().use { input ->
        CipherInputStream(input, cipher).use { cipherInput ->
            FileOutputStream(outputFile).use { output -> cipherInput.copyTo(output, 65_536) }
        }
    }
    rawFile.delete()
    Timber.tag("MediaTransfer").d("ResumableMediaDownloader: done, final file=${outputFile.length()} bytes")
    return outputFile
}
