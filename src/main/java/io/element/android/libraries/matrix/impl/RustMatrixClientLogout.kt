package io.element.android.libraries.matrix.impl

import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun RustMatrixClient.logout(
    userInitiated: Boolean,
    ignoreSdkError: Boolean,
) {
    clientDelegateTaskHandle?.cancelAndDestroy()
    clientDelegateTaskHandle = null
    withContext(sessionDispatcher) {
        if (userInitiated) {
            try {
                innerClient.logout()
            } catch (failure: Throwable) {
                if (!ignoreSdkError) {
                    // The session stays open on this path, so the delegate destroyed above is
                    // restored.
                    clientDelegateTaskHandle = innerClient.setDelegate(sessionDelegate)
                    Timber.e(failure, "Fail to call logout on HS.")
                    throw failure
                }
                Timber.e(failure, "Fail to call logout on HS. Still delete local files.")
            }
        }
        // The session goes on only past this point, so its sync and jobs stop here and touch
        // nothing while the client closes; the client is closed before its directory is deleted.
        syncService.stopSync()
        sessionCoroutineScope.cancel()
        close()
        withContext(sessionDispatcher) {
            deleteSessionDirectory()
        }
        if (userInitiated) { // If the logout is user initiated, remove the session from the database.
            sessionStore.removeSession(sessionId.value)
        }
    }
}
