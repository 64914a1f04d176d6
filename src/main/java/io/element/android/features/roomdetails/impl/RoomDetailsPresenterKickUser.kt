/*
 * Suspend action that kicks one user from the presenter's room and returns the kick's Result.
 */
package io.element.android.features.roomdetails.impl

import im.vector.app.features.analytics.plan.RoomModeration
import io.element.android.libraries.matrix.api.core.UserId

class RoomDetailsPresenterKickUser(
    private val presenter: RoomDetailsPresenter,
    private val userId: String,
) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        // Captured before the call, so it is logged even when the kick fails.
        presenter.analyticsService.capture(RoomModeration(RoomModeration.Action.KickMember, null))
        return presenter.room.kickUser(UserId(userId), null)
    }
}
