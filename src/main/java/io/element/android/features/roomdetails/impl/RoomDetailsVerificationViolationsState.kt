/*
 * Reduces each batch of member identity-state changes to one produced Boolean flag.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.ProduceStateScopeImpl
import io.element.android.libraries.matrix.api.encryption.identity.IdentityState
import io.element.android.libraries.matrix.ui.room.RoomMemberIdentityStateChange
import kotlinx.collections.immutable.ImmutableList

internal class RoomDetailsVerificationViolationsState(private val produceStateScope: ProduceStateScopeImpl<Boolean>) {
    operator fun invoke(changes: ImmutableList<RoomMemberIdentityStateChange>) {
        // For example, an empty list gives false, and a list with one VerificationViolation entry
        // among other states gives true.
        produceStateScope.value = if (changes.isEmpty()) false else {
            changes.any { it.identityState == IdentityState.VerificationViolation }
        }
    }
}
