package org.matrix.rustcomponents.sdk

import java.lang.ref.Cleaner

/**
 * A java.lang.ref.Cleaner registration seen as a UniffiCleaner.Cleanable; clean() runs the task
 * at most once.
 */
class CleanableHandle(private val cleanable: Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
