package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RoomDetailsPresenterInitialLaunch(
    private val scope: CoroutineScope,
    private val canShowNotificationSettings: MutableState<Boolean>,
    private val presenter: RoomDetailsPresenter,
    private val roomInfo: MutableState<MatrixRoomInfo>,
    private val phoneNumber: MutableState<Any?>,
    private val contactName: MutableState<Any?>,
    private val canShowMediaGallery: MutableState<Boolean>
) {
    operator fun invoke() {
        // The present effect runs on Dispatchers.IO, so invoke returns at once and the state
        // holders are handed to a background coroutine.
        scope.launch(Dispatchers.IO) {
            RoomDetailsPresenterPresentEffect(canShowNotificationSettings, presenter, roomInfo, phoneNumber, contactName, canShowMediaGallery)(this)
        }
    }
}
