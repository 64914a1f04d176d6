package io.element.android.libraries.roomselect.impl

/**
 * Loads the presenter's data source.
 */
suspend fun loadRoomSelectSearchDataSource(presenter: RoomSelectPresenter) {
    presenter.dataSource.load()
}
