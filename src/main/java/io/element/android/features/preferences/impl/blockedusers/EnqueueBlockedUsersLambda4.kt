/*
 * Enqueues the failure indicator body, blockedUsersViewLambda4, on the given AsyncIndicatorState,
 * passing 3000L where the loading variant passes null.
 */
package io.element.android.features.preferences.impl.blockedusers

import io.element.android.libraries.designsystem.components.async.AsyncIndicatorState

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.enqueueBlockedUsersLambda4(asyncIndicatorState: AsyncIndicatorState) {
            asyncIndicatorState.enqueue(blockedUsersViewLambda4, 3000L)
        }
