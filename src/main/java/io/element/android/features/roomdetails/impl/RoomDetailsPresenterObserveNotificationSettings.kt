/*
 * Refreshes the room's notification settings each time it is invoked, as a flow onEach callback.
 */
package io.element.android.features.roomdetails.impl

class RoomDetailsPresenterObserveNotificationSettings(
    private val presenter: RoomDetailsPresenter,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        presenter.room.updateRoomNotificationSettings()
    }
}
