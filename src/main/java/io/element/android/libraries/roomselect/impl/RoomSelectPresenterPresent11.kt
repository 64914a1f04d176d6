package io.element.android.libraries.roomselect.impl

import io.element.android.features.signedout.impl.SignedOutPresenter

/**
 * The presenter's sessionStore must be a RoomSelectSearchDataSource, or the cast throws.
 */
suspend fun loadRoomSelectSearchDataSource(presenter: SignedOutPresenter) {
    (presenter.sessionStore as RoomSelectSearchDataSource).load()
}
