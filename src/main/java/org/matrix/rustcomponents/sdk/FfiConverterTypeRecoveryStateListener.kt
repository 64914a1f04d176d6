package org.matrix.rustcomponents.sdk

/**
 * A RecoveryStateListener crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeRecoveryStateListener : FfiConverterCallbackInterface<RecoveryStateListener>() {
    override fun lift(value: Long): RecoveryStateListener = handleMap.get(value)

    override fun allocationSize(value: RecoveryStateListener) = 8UL
}
