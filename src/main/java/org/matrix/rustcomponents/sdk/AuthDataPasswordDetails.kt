/*
 * Pairs an identifier with a password as one immutable value.
 */
package org.matrix.rustcomponents.sdk

data class AuthDataPasswordDetails(
    val identifier: String,
    val password: String
)
