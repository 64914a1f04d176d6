package io.element.android.features.createroom.impl.contacts

import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * Handles the first deferred operation for retrieving server network contacts.
 */
internal class ServerPolContactDeferredFirst(
    private val service: DefaultNetworkContactsService,
    private val matrixUser: MatrixUser,
    private val accessToken: String
) {
    /**
     * Delegates straight to the service with the given user and token, adding no handling of its
     * own.
     */
    suspend operator fun invoke() = service.retrieveAllServerNetworkContact(matrixUser, accessToken)
}
