/*
 * Sets up room-details state: for a DM it fills the contact name and phone number from the local
 * contact store, and it sets the notification-settings and media-gallery flags from feature flags.
 * When notification settings are enabled, it refreshes them once and then again on every change
 * the settings flow emits, collected in the given scope.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.MutableState
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RoomDetailsPresenterPresentEffect(
    private val canShowNotificationSettings: MutableState<Boolean>,
    private val presenter: RoomDetailsPresenter,
    private val roomInfo: MutableState<MatrixRoomInfo>,
    private val phoneNumber: MutableState<Any?>,
    private val contactName: MutableState<Any?>,
    private val canShowMediaGallery: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first hero is looked up, and the contact is fetched even for non-DM rooms,
        // though it is used only for DMs.
        val contact: NetworkContact? = roomInfo.value.heroes.firstOrNull()?.userId?.let { userId ->
            presenter.contactDBRepository.getNetworkContactWithId(userId.value)
        }
        if (roomInfo.value.isDm && contact != null) {
            phoneNumber.value = contact.matchedPhoneNumber
            contactName.value = contact.deviceContact.displayName
        }

        canShowNotificationSettings.value = presenter.featureFlagService.isFeatureEnabled(FeatureFlags.NotificationSettings)
        if (canShowNotificationSettings.value) {
            presenter.room.updateRoomNotificationSettings()
            // The collector lives as long as scope, so it stops when that scope is cancelled.
            presenter.notificationSettingsService.notificationSettingsChangeFlow
                .onEach(RoomDetailsPresenterObserveNotificationSettings(presenter))
                .launchIn(scope)
        }
        canShowMediaGallery.value = presenter.featureFlagService.isFeatureEnabled(FeatureFlags.MediaGallery)
    }
}
