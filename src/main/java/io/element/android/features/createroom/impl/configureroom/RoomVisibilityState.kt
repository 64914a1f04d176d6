package io.element.android.features.createroom.impl.configureroom

import java.util.Optional

/**
 * The visibility state of a new room.
 */
sealed interface RoomVisibilityState {

    /**
     * The room is private.
     */
    data object Private : RoomVisibilityState

    /**
     * The room is public, with an optional address and an access rule.
     */
    data class Public(
        val roomAddress: RoomAddress.AutoFilled?,
        val roomAccess: RoomAccess,
    ) : RoomVisibilityState

    /**
     * The room address as an optional, empty when the room has none.
     */
    fun roomAddress(): Optional<String> = when (this) {
        is Private -> Optional.empty()
        is Public -> Optional.ofNullable(roomAddress?.localPart)
    }
}
