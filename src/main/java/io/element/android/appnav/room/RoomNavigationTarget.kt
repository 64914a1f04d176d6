package io.element.android.appnav.room

import android.os.Parcelable
import io.element.android.libraries.matrix.api.core.EventId
import kotlinx.parcelize.Parcelize

/** Where a room opens. The room's details and notification settings come with their screens. */
sealed interface RoomNavigationTarget : Parcelable {
    @Parcelize
    data class Messages(val focusedEventId: EventId? = null) : RoomNavigationTarget
}
