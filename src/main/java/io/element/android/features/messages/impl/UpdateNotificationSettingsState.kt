package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.libraries.featureflag.api.FeatureFlags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Determines if the notification settings can be shown and updates the state accordingly.
 * When they can, refreshes the room's notification settings and keeps them updated on changes.
 *
 * @param scope The coroutine scope in which to launch the updates.
 * @param canShowNotificationSettings State to hold whether notification settings can be shown.
 */
internal suspend fun MessagesPresenter.updateNotificationSettingsState(
    scope: CoroutineScope,
    canShowNotificationSettings: MutableState<Boolean>,
) {
    // The flag result is stored first, so the state holds false even when the function returns
    // early below.
    canShowNotificationSettings.value =
        featureFlagService.isFeatureEnabled(FeatureFlags.NotificationSettings)

    // With the flag off, no refresh runs and nothing is launched in scope.
    if (!canShowNotificationSettings.value) {
        return
    }

    room.updateRoomNotificationSettings()
    // launchIn does not suspend here; collection runs in scope until cancelled, and each change
    // refreshes the room's settings.
    notificationSettingsService.notificationSettingsChangeFlow
        .onEach {
            observeNotificationSettings()
        }
        .launchIn(scope)
}
