/*
 * Enqueues the loading indicator body, blockedUsersViewLambda3, on the given AsyncIndicatorState,
 * passing null as the second argument.
 */
package io.element.android.features.preferences.impl.blockedusers

import io.element.android.libraries.designsystem.components.async.AsyncIndicatorState

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.enqueueBlockedUsersLambda3(asyncIndicatorState: AsyncIndicatorState) {asyncIndicatorState.enqueue(blockedUsersViewLambda3, null)}
