package org.matrix.rustcomponents.sdk

/**
 * A BackupSteadyStateListener crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeBackupSteadyStateListener : FfiConverterCallbackInterface<BackupSteadyStateListener>() {
    override fun lift(value: Long): BackupSteadyStateListener = handleMap.get(value)

    override fun allocationSize(value: BackupSteadyStateListener) = 8UL
}
