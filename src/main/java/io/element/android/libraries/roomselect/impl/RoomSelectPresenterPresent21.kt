package io.element.android.libraries.roomselect.impl

import androidx.compose.runtime.MutableState
import io.element.android.features.signedout.impl.SignedOutPresenter

/**
 * Pushes the current query value; the same cast rule applies.
 */
suspend fun setSearchQueryFromState(searchQuery: MutableState<String>, presenter: SignedOutPresenter) {
    (presenter.sessionStore as RoomSelectSearchDataSource).setSearchQuery(searchQuery.value)
}
