/*
 * Holds everything the new-chat screen draws; the presenter builds it and CreateRoomRootView reads
 * it.
 */
package io.element.android.features.createroom.impl.root

import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.features.createroom.impl.userlist.UserListState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.RoomId

/**
 * networkContacts and contactRegisteredInPol are nullable. The view shows the SMS invite only when
 * contactRegisteredInPol is non-null and its isRegisteredInPol is false. The view's events go back
 * through eventSink.
 */
data class CreateRoomRootState(
    val applicationName: String,
    val userListState: UserListState,
    val startDmAction: AsyncAction<RoomId>,
    val isNewRoomEnabled: Boolean,
    val networkContacts: List<NetworkContact>?,
    val contactsPermissionGranted: Boolean,
    val isLoadingNetworkContacts: Boolean,
    val hasNetworkContactsError: Boolean,
    val contactRegisteredInPol: ContactRegistrationState?,
    val eventSink: (CreateRoomRootEvents) -> Unit,
)

/** Whether a number just added as a contact has an account on the server. */
data class ContactRegistrationState(
    val isRegisteredInPol: Boolean,
    val phoneNumber: String,
    val name: String,
)
