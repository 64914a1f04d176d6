package org.matrix.rustcomponents.sdk

/**
 * What Encryption.waitForBackupUploadSteadyState reports upload progress to. Native code holds it by handle.
 */
interface BackupSteadyStateListener {
    companion object
}
