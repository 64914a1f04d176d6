package org.matrix.rustcomponents.sdk

/**
 * Runs a clean-up task once its value is unreachable, or earlier through Cleanable.clean().
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable
}
