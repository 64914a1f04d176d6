/*
 * Events the new-chat screen sends to its presenter: start or cancel a direct chat, ask for the
 * contacts permission, or chat with a just-saved contact.
 */
package io.element.android.features.createroom.impl.root

import io.element.android.libraries.matrix.api.user.MatrixUser

sealed interface CreateRoomRootEvents {
    data class StartDM(val matrixUser: MatrixUser) : CreateRoomRootEvents
    data object CancelStartDM : CreateRoomRootEvents
    data object RequestContactsPermission : CreateRoomRootEvents
    data class StartDMWithNewlyAddedContact(val phoneNumber: String, val name: String) : CreateRoomRootEvents
}
