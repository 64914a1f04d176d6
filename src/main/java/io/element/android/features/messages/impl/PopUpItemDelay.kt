/*
 * Suspends for a delay that grows with the index, then sets the flag so the item can appear.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.min

// Staggers the appearance of items by their index, capped at 120 ms.
suspend fun popUpItemDelay(index: Int, visible : MutableState<Boolean>)
{
    // For example, index 2 waits 80 ms, and index 3 or higher waits the full 120 ms.
    delay(min(index * 40L, 120L))
    visible.value = true
}
