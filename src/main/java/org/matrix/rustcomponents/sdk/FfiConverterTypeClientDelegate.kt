package org.matrix.rustcomponents.sdk

/**
 * A ClientDelegate crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeClientDelegate : FfiConverterCallbackInterface<ClientDelegate>() {
    override fun lift(value: Long): ClientDelegate = handleMap.get(value)

    override fun allocationSize(value: ClientDelegate) = 8UL
}
