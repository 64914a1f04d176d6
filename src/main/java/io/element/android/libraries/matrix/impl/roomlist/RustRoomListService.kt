/*
 * Adapts the SDK room list service to the app's RoomListService. RustRoomList registers SDK
 * listeners at construction that push loading states and room entries into state flows, and its
 * summaries put appRooms ahead of the SDK rooms. Room sync subscriptions run on the io dispatcher
 * and log failures instead of returning them. destroy cancels and releases the listener tasks,
 * then the SDK room list.
 */
package io.element.android.libraries.matrix.impl.roomlist

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.roomlist.RoomList
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.RoomListEntriesListener
import org.matrix.rustcomponents.sdk.RoomListEntry
import org.matrix.rustcomponents.sdk.RoomListLoadingState
import org.matrix.rustcomponents.sdk.RoomListLoadingStateListener
import org.matrix.rustcomponents.sdk.TaskHandle
import timber.log.Timber
import org.matrix.rustcomponents.sdk.RoomList as InnerRoomList
import org.matrix.rustcomponents.sdk.RoomListService as InnerRoomListService

/** The session's rooms through the SDK's room list service. */
class RustRoomListService(
    private val innerRoomListService: InnerRoomListService,
    innerAllRooms: InnerRoomList,
    private val dispatchers: CoroutineDispatchers,
    appRooms: Flow<List<RoomSummary>> = flowOf(emptyList()),
) : RoomListService {
    /**
     * Built once at construction, so the SDK listeners start as soon as the service exists.
     */
    override val allRooms = RustRoomList(innerAllRooms, appRooms)

    override val roomSyncSubscriber = object : RoomListService.RoomSyncSubscriber {
        // Failures are logged and swallowed, and the function returns Unit whether or not the
        // subscription worked.
        override suspend fun batchSubscribe(roomIds: List<RoomId>) = withContext(dispatchers.io) {
            runCatching { innerRoomListService.subscribeToRooms(roomIds.map { it.value }) }
                .onFailure { Timber.w(it, "Failed to subscribe to rooms") }
            Unit
        }
    }

    fun destroy() = allRooms.destroy()
}

/** A room list whose listeners turn the SDK's updates into flows; the app's own [appRooms] come first. */
class RustRoomList(private val innerRoomList: InnerRoomList, appRooms: Flow<List<RoomSummary>>) : RoomList {
    // Null until the first sync brings the rooms.
    private val _summaries = MutableStateFlow<List<RoomSummary>?>(null)
    /**
     * combine emits only once both sides have a value, so nothing appears until the SDK's first
     * entries arrive, even if appRooms already has rooms. After that, an update on either side
     * re-emits the app rooms followed by the SDK rooms, without removing duplicates.
     */
    override val summaries: Flow<List<RoomSummary>> = combine(appRooms, _summaries.filterNotNull()) { app, rooms -> app + rooms }

    private val _loadingState = MutableStateFlow<RoomList.LoadingState>(RoomList.LoadingState.NotLoaded)
    override val loadingState: StateFlow<RoomList.LoadingState> = _loadingState

    private val tasks: List<TaskHandle>

    init {
        // The snapshot returned by this registration sets the initial loading state, and later
        // changes come through the listener.
        val loading = innerRoomList.loadingState(object : RoomListLoadingStateListener {
            override fun onUpdate(state: RoomListLoadingState) {
                _loadingState.value = state.toLoadingState()
            }
        })
        _loadingState.value = loading.state.toLoadingState()
        val entries = innerRoomList.entries(object : RoomListEntriesListener {
            override fun onUpdate(entries: List<RoomListEntry>) {
                // Each update replaces the whole list with freshly mapped summaries, rather than
                // patching the previous one.
                _summaries.value = entries.map { it.toRoomSummary() }
            }
        })
        // Kept so destroy can stop both listener streams.
        tasks = listOf(loading.stateStream, entries)
    }

    fun destroy() {
        tasks.forEach {
            // A cancel that throws is caught, so that task is still destroyed and the remaining
            // tasks and the room list are still released.
            runCatching { it.cancel() }
            it.destroy()
        }
        innerRoomList.destroy()
    }

    /**
     * A Loaded state without a maximum count reports 0 rooms.
     */
    private fun RoomListLoadingState.toLoadingState() = when (this) {
        RoomListLoadingState.NotLoaded -> RoomList.LoadingState.NotLoaded
        is RoomListLoadingState.Loaded -> RoomList.LoadingState.Loaded(maximumNumberOfRooms?.toInt() ?: 0)
    }
}
