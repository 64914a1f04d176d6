package org.matrix.rustcomponents.sdk

/**
 * Whether this session is verified, as Encryption.verificationState tells it. No caller names a
 * variant yet.
 */
enum class VerificationState {
    ;

    companion object
}
