package org.matrix.rustcomponents.sdk

/**
 * A EnableRecoveryProgressListener crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeEnableRecoveryProgressListener : FfiConverterCallbackInterface<EnableRecoveryProgressListener>() {
    override fun lift(value: Long): EnableRecoveryProgressListener = handleMap.get(value)

    override fun allocationSize(value: EnableRecoveryProgressListener) = 8UL
}
