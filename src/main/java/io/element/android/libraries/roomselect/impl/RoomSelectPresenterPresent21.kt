package io.element.android.libraries.roomselect.impl

import androidx.compose.runtime.MutableState

/**
 * Pushes the current query value to the presenter's data source.
 */
suspend fun setSearchQueryFromState(searchQuery: MutableState<String>, presenter: RoomSelectPresenter) {
    presenter.dataSource.setSearchQuery(searchQuery.value)
}
