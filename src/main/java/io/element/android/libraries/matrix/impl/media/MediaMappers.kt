/*
 * These map media info between the app's types and the SDK's, positionally, so each argument order
 * must match its constructor. Numbers go Long to ULong on the way out and back with toLong.
 * Durations switch between Kotlin and Java durations. Media sources travel as their URL only.
 */
package io.element.android.libraries.matrix.impl.media

import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.api.media.ThumbnailInfo
import io.element.android.libraries.matrix.api.media.VideoInfo
import kotlin.time.toJavaDuration
import kotlin.time.toKotlinDuration
import org.matrix.rustcomponents.sdk.mediaSourceFromUrl
import org.matrix.rustcomponents.sdk.AudioInfo as InnerAudioInfo
import org.matrix.rustcomponents.sdk.FileInfo as InnerFileInfo
import org.matrix.rustcomponents.sdk.ImageInfo as InnerImageInfo
import org.matrix.rustcomponents.sdk.MediaSource as InnerMediaSource
import org.matrix.rustcomponents.sdk.ThumbnailInfo as InnerThumbnailInfo
import org.matrix.rustcomponents.sdk.VideoInfo as InnerVideoInfo

// The app's media info as the SDK's, to send, and the SDK's as the app's, to show.

fun MediaSource.toInner(): InnerMediaSource = mediaSourceFromUrl(url)

/**
 * A null dimension or size stays null. A negative Long wraps, for example -1 becomes
 * 18446744073709551615.
 */
fun ThumbnailInfo.map() = InnerThumbnailInfo(height?.toULong(), width?.toULong(), mimetype, size?.toULong())

/**
 * The SDK's last image field is always sent as null, while blurhash is carried through.
 */
fun ImageInfo.map() = InnerImageInfo(
    height?.toULong(), width?.toULong(), mimetype, size?.toULong(), thumbnailInfo?.map(), thumbnailSource?.toInner(), blurhash, null,
)

/**
 * Duration comes first here but second-to-last in the app's reverse mapping below, so the order
 * differs per type.
 */
fun VideoInfo.map() = InnerVideoInfo(
    duration?.toJavaDuration(), height?.toULong(), width?.toULong(), mimetype, size?.toULong(), thumbnailInfo?.map(), thumbnailSource?.toInner(), blurhash,
)

fun AudioInfo.map() = InnerAudioInfo(duration?.toJavaDuration(), size?.toULong(), mimetype)

/**
 * File info has no dimensions; only the thumbnail fields carry sizes.
 */
fun FileInfo.map() = InnerFileInfo(mimetype, size?.toULong(), thumbnailInfo?.map(), thumbnailSource?.toInner())

/** The SDK's media source as the app's; the SDK's object is released. */
fun InnerMediaSource.map(): MediaSource = use { MediaSource(it.url()) }

/**
 * A ULong above Long.MAX_VALUE turns negative when it becomes a Long.
 */
fun InnerThumbnailInfo.map() = ThumbnailInfo(height?.toLong(), width?.toLong(), mimetype, size?.toLong())

/**
 * The SDK's trailing image field is dropped, and each thumbnail source is read and closed through
 * InnerMediaSource.map.
 */
fun InnerImageInfo.map() = ImageInfo(height?.toLong(), width?.toLong(), mimetype, size?.toLong(), thumbnailInfo?.map(), thumbnailSource?.map(), blurhash)

fun InnerVideoInfo.map() = VideoInfo(
    duration?.toKotlinDuration(), height?.toLong(), width?.toLong(), mimetype, size?.toLong(), thumbnailInfo?.map(), thumbnailSource?.map(), blurhash,
)

/**
 * The audio mapping keeps the same argument order as the outgoing AudioInfo.map.
 */
fun InnerAudioInfo.map() = AudioInfo(duration?.toKotlinDuration(), size?.toLong(), mimetype)

/**
 * A null thumbnail source stays null instead of creating an SDK object.
 */
fun InnerFileInfo.map() = FileInfo(mimetype, size?.toLong(), thumbnailInfo?.map(), thumbnailSource?.map())
