package io.element.android.features.roomdetails.impl.members

import io.element.android.libraries.matrix.impl.room.RustMatrixRoom

class MembersUpdater(
    private val presenter: RoomMemberListPresenter
) {
    
    /**
     * Refreshes the member list. Any exception, including a failed cast, is dropped without being
     * reported.
     */
    suspend fun update() {
        try {
            (presenter.room as RustMatrixRoom).updateMembers()
        } catch (ignored: Exception) {
        }
    }
}
