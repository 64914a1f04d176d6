package io.element.android.features.roomdetails.impl.members

import io.element.android.libraries.matrix.impl.room.RustMatrixRoom
import kotlin.coroutines.cancellation.CancellationException

class MembersUpdater(
    private val presenter: RoomMemberListPresenter
) {
    
    /**
     * Refreshes the member list. Cancellation is propagated; any other exception, including a
     * failed cast, is dropped without being reported.
     */
    suspend fun update() {
        try {
            (presenter.room as RustMatrixRoom).updateMembers()
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
