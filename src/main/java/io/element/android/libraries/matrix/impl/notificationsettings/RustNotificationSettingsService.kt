/*
 * The SDK settings object is fetched once behind a mutex, and the change delegate is attached on
 * that first fetch. Every public call runs on the IO dispatcher and returns a Result, so a failed
 * fetch or SDK call reaches callers as a failure.
 */
package io.element.android.libraries.matrix.impl.notificationsettings

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.RoomNotificationMode
import io.element.android.libraries.matrix.api.room.RoomNotificationSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.Client
import org.matrix.rustcomponents.sdk.NotificationSettings
import org.matrix.rustcomponents.sdk.NotificationSettingsDelegate
import org.matrix.rustcomponents.sdk.RoomNotificationMode as InnerRoomNotificationMode

/**
 * The user's notification settings through the SDK's NotificationSettings, fetched on first use.
 * notificationSettingsChangeFlow emits each time the SDK's delegate says they changed.
 */
class RustNotificationSettingsService(
    private val client: Client,
    private val dispatchers: CoroutineDispatchers,
) {
    /**
     * There is no replay, so late collectors miss earlier signals. Once 16 unread signals are
     * buffered, tryEmit drops further ones, but collectors still have pending signals to see.
     */
    private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val notificationSettingsChangeFlow: SharedFlow<Unit> = _changes

    private val delegate = object : NotificationSettingsDelegate {
        override fun settingsDidChange() {
            // The callback cannot suspend, so tryEmit is used instead of emit.
            _changes.tryEmit(Unit)
        }
    }
    private val mutex = Mutex()
    private var notificationSettings: NotificationSettings? = null

    /**
     * The lock keeps two concurrent first calls from both fetching and setting the delegate. A
     * thrown fetch caches nothing, so the next call retries.
     */
    private suspend fun settings(): NotificationSettings = mutex.withLock {
        notificationSettings ?: client.getNotificationSettings().also {
            it.setDelegate(delegate)
            notificationSettings = it
        }
    }

    suspend fun getRoomNotificationSettings(roomId: RoomId, isEncrypted: Boolean, isOneToOne: Boolean): Result<RoomNotificationSettings> = call {
        // valueOf looks up the SDK mode's name, so both enums need the same constant names. A
        // missing name throws, which call turns into a failure.
        settings().getRoomNotificationSettings(roomId.value, isEncrypted, isOneToOne)
            .let { RoomNotificationSettings(RoomNotificationMode.valueOf(it.mode.name), it.isDefault) }
    }

    suspend fun muteRoom(roomId: RoomId): Result<Unit> = call {
        // Muting needs only the room id. Unmuting below passes the same encryption and one-to-one
        // flags as reading the settings does.
        settings().setRoomNotificationMode(roomId.value, InnerRoomNotificationMode.MUTE)
    }

    suspend fun unmuteRoom(roomId: RoomId, isEncrypted: Boolean, isOneToOne: Boolean): Result<Unit> = call {
        settings().unmuteRoom(roomId.value, isEncrypted, isOneToOne)
    }

    /**
     * Any throwable from the block, including one from settings(), becomes Result.failure.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = withContext(dispatchers.io) { runCatching { block() } }
}
