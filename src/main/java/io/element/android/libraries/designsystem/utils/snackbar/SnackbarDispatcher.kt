package io.element.android.libraries.designsystem.utils.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** A short message for the user. */
data class SnackbarMessage(val message: String)

/** Queues the messages that the screens show one after another. */
class SnackbarDispatcher {
    private val queue = MutableStateFlow<List<SnackbarMessage>>(emptyList())

    /** The message to show now, if any. */
    val snackbarMessage: Flow<SnackbarMessage?> = queue.map { it.firstOrNull() }

    fun post(message: SnackbarMessage) {
        queue.update { it + message }
    }

    /** The message shown now is done with; the next one, if any, shows. */
    fun clearSnackbarMessage() {
        queue.update { it.drop(1) }
    }
}

val LocalSnackbarDispatcher = staticCompositionLocalOf { SnackbarDispatcher() }
