package org.matrix.rustcomponents.sdk

/**
 * A handle to a native object; destroy() gives the handle's reference back.
 */
interface Disposable {
    fun destroy()

    companion object {
        /** Destroys each of [args] that holds native objects (records pass their fields here). */
        fun destroy(vararg args: Any?) {
            args.forEach {
                when (it) {
                    is Disposable -> it.destroy()
                    is Iterable<*> -> it.forEach { item -> destroy(item) }
                    is Map<*, *> -> it.values.forEach { item -> destroy(item) }
                }
            }
        }
    }
}
