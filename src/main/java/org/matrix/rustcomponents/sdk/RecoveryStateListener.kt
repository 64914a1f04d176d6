package org.matrix.rustcomponents.sdk

/**
 * What Encryption.recoveryStateListener reports recovery state changes to, for as long as the returned TaskHandle lives. Native code holds it by handle.
 */
interface RecoveryStateListener {
    companion object
}
