/*
 * Feeds each emission of the room's member identity-state changes to
 * RoomDetailsVerificationViolationsState. launchIn returns at once and collects inside the produce
 * scope until that scope is cancelled.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.ProduceStateScopeImpl
import io.element.android.features.logout.impl.roomMemberIdentityStateChange
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RoomDetailsVerificationViolationsFlow(private val presenter: RoomDetailsPresenter) {
    operator fun invoke(produceStateScope: ProduceStateScopeImpl<Boolean>) {
        roomMemberIdentityStateChange((presenter.room)).onEach(RoomDetailsVerificationViolationsState((produceStateScope))::invoke).launchIn(produceStateScope)
    }
}
