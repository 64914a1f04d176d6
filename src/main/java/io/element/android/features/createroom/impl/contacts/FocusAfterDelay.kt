/*
 * Suspends the calling coroutine for 220 ms, then requests focus through the requester.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun focusAfterDelay(focusRequester: FocusRequester) {
    delay(220L)
    focusRequester.requestFocus()
}
