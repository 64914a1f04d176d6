package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.featureflag.api.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Check the NotificationSettings feature flag and, when enabled, refresh the room notification settings
 * and observe notification settings changes in this coroutine scope.
 */
internal suspend fun CoroutineScope.checkNotificationSettings(
    presenter: MessagesPresenter,
    canShowNotificationSettings: MutableState<Boolean>,
) {
    // The flag result is stored before the early return, so a disabled flag also sets the state to
    // false.
    canShowNotificationSettings.value = presenter.featureFlagService.isFeatureEnabled(FeatureFlags.NotificationSettings)
    if (!canShowNotificationSettings.value) return
    // The room settings are refreshed before change observation starts.
    presenter.room.updateRoomNotificationSettings()
    presenter.notificationSettingsService.notificationSettingsChangeFlow
        .onEach {
            presenter.room.updateRoomNotificationSettings()
        }
        .onStart {
            // onStart loads the settings once before any change arrives, so they are loaded even
            // if no change is ever emitted.
            presenter.observeNotificationSettings()
        }
        .launchIn(this)
}
