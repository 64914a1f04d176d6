package io.element.android.libraries.matrix.impl.encryption

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.encryption.identity.IdentityState
import io.element.android.libraries.matrix.api.room.IdentityStateChange

/**
 * The session's encryption: the identities of other users. The bindings have no call that reads
 * them (Encryption holds none), so both answers are failures, which callers take as "unknown".
 */
class RustEncryptionService {
    suspend fun getUserIdentities(): Result<List<IdentityStateChange>> = noIdentities()

    suspend fun getUserIdentity(userId: UserId): Result<IdentityState?> = noIdentities()

    private fun <T> noIdentities(): Result<T> = Result.failure(UnsupportedOperationException("The bindings read no user identities"))
}
