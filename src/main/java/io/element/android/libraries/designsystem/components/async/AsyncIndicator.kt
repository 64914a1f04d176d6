/*
 * Shows one pill-shaped notice at the top of a screen. AsyncIndicatorState keeps the composable
 * for the current notice in Compose state. Each enqueue replaces the current notice at once rather
 * than waiting behind it, and AsyncIndicatorHost draws whatever the state holds. Loading and
 * Failure build the notices, with white text on a coloured background.
 */
package io.element.android.libraries.designsystem.components.async

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import kotlinx.coroutines.delay

/** Small notices over a screen: work in progress, or a failure. */
object AsyncIndicator {
    @Composable
    fun Loading(text: String, modifier: Modifier = Modifier) {
        // A small white spinner sits before the text on the secondary text colour.
        Notice(text, modifier, ElementTheme.colors.textSecondary) { CircularProgressIndicator(Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp) }
    }

    @Composable
    fun Failure(text: String, modifier: Modifier = Modifier) {
        // Failure passes an empty icon slot, so only the text shows on the critical colour.
        Notice(text, modifier, ElementTheme.colors.bgCriticalPrimary) {}
    }

    @Composable
    private fun Notice(text: String, modifier: Modifier, color: Color, icon: @Composable () -> Unit) {
        Row(
            modifier.background(color, RoundedCornerShape(24.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Text(text, color = Color.White)
        }
    }
}

/** The notice an AsyncIndicatorHost shows: the latest one enqueued, until its time or clear(). */
class AsyncIndicatorState {
    internal val current = mutableStateOf<(@Composable () -> Unit)?>(null)

    /** Shows [composable]; with [timeoutMs] it goes after that time, else it stays until [clear]. */
    suspend fun enqueue(composable: @Composable () -> Unit, timeoutMs: Long?) {
        // Setting the notice before the delay shows it immediately; the call then suspends for the
        // whole timeout, so the caller's coroutine waits that long.
        current.value = composable
        if (timeoutMs != null) {
            delay(timeoutMs)
            // An identity check: if another notice was enqueued or clear was called in the
            // meantime, the newer state is left alone. Example: A is enqueued with 3000 ms and B
            // at 1000 ms; at 3000 ms A's check fails and B stays.
            if (current.value === composable) current.value = null
        }
    }

    fun clear() {
        current.value = null
    }
}

/**
 * Remembered, so the same state and its notice survive recompositions of the caller.
 */
@Composable
fun rememberAsyncIndicatorState() = remember { AsyncIndicatorState() }

@Composable
fun AsyncIndicatorHost(state: AsyncIndicatorState, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.TopCenter) {
        // Reading current.value here subscribes the host, so it recomposes whenever a notice is
        // set or cleared.
        state.current.value?.invoke()
    }
}
