package io.element.android.features.createroom.impl.contacts

import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * Handles the second deferred operation for retrieving server network contacts.
 */
internal class ServerPolContactDeferredSecond(
    private val service: DefaultNetworkContactsService,
    private val matrixUser: MatrixUser,
    private val accessToken: String
) {
    /**
     * Makes the same call with the same arguments as ServerPolContactDeferredFirst, so results
     * depend only on the service.
     */
    suspend operator fun invoke() = service.retrieveAllServerNetworkContact(matrixUser, accessToken)
}
