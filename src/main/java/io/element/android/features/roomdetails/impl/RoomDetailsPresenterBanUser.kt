/*
 * Suspend action that bans one user from the presenter's room and returns the ban's Result.
 */
package io.element.android.features.roomdetails.impl

import im.vector.app.features.analytics.plan.RoomModeration
import io.element.android.libraries.matrix.api.core.UserId

class RoomDetailsPresenterBanUser(
    private val presenter: RoomDetailsPresenter,
    private val userId: String,
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        // Captured before the call, so it is logged even when the ban fails.
        presenter.analyticsService.capture(RoomModeration(RoomModeration.Action.BanMember, null))
        return presenter.room.banUser(UserId(userId), null)
    }
}
