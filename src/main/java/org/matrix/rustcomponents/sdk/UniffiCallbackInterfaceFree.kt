package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback

/**
 * The last slot of every callback interface's vtable: native code calls it when it lets go of a
 * handle.
 */
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(`handle`: Long)
}
