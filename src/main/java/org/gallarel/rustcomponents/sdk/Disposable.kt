package org.gallarel.rustcomponents.sdk

/**
 * A handle to a native object; destroy() gives the handle's reference back.
 */
interface Disposable {
    fun destroy()
}
