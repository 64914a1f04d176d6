package org.matrix.rustcomponents.sdk

/**
 * Whether a room list has loaded yet; once Loaded, how many rooms it has, if known.
 */
sealed class RoomListLoadingState {
    object NotLoaded : RoomListLoadingState()

    data class Loaded(val `maximumNumberOfRooms`: UInt?) : RoomListLoadingState()

    companion object
}

/**
 * RoomList.loadingState's answer: the state now, and the task that keeps its listener hearing
 * later states.
 */
data class RoomListLoadingStateResult(
    var `state`: RoomListLoadingState,
    var `stateStream`: TaskHandle,
) {
    companion object
}
