package io.element.android.libraries.architecture

import android.content.Context
import com.bumble.appyx.core.node.Node

/**
 * Something that holds an object graph: the application, or a node whose subtree has a graph of
 * its own.
 */
interface DaggerComponentOwner {
    val daggerComponent: Any
}

/** The application's graph, seen as [T]. */
inline fun <reified T : Any> Context.bindings(): T =
    (applicationContext as DaggerComponentOwner).daggerComponent as T

/** The graph of the nearest node in this node's ancestry that holds one of type [T]. */
inline fun <reified T : Any> Node.bindings(): T =
    generateSequence(this) { it.parent }
        .filterIsInstance<DaggerComponentOwner>()
        .map { it.daggerComponent }
        .filterIsInstance<T>()
        .first()

/** Where a media of [url] is kept once downloaded: the cache's media folder, under the URL's hash. */
fun getMediaCacheFile(cacheDir: java.io.File, url: String): java.io.File {
    val hash = java.security.MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
    return java.io.File(cacheDir, "media/$hash")
}
