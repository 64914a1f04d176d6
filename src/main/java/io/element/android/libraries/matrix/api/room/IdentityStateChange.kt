package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.encryption.identity.IdentityState

/** A member's identity that changed, and its new state. */
data class IdentityStateChange(val userId: UserId, val identityState: IdentityState)
