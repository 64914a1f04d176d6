package org.matrix.rustcomponents.sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The Kotlin objects handed to native code as callback interfaces, each under a handle (a Long)
 * that native code gives back when it calls the object or lets it go.
 */
internal class ConcurrentHandleMap<T : Any> {
    // Handles count up from 1 and are never reused.
    val counter = AtomicLong(1)
    val leftMap: MutableMap<Long, T> = ConcurrentHashMap()

    fun get(handle: Long): T =
        leftMap[handle] ?: throw IllegalStateException("No callback under handle $handle")

    fun remove(handle: Long) {
        leftMap.remove(handle)
    }
}
