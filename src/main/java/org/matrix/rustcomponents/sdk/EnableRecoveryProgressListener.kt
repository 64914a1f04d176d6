package org.matrix.rustcomponents.sdk

/**
 * What Encryption.enableRecovery reports its progress to. Native code holds it by handle.
 */
interface EnableRecoveryProgressListener {
    companion object
}
