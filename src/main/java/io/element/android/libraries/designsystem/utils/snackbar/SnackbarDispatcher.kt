package io.element.android.libraries.designsystem.utils.snackbar

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** A short message for the user. */
data class SnackbarMessage(@StringRes val messageResId: Int)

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

/** Shows the dispatcher's messages, one after another, each for a short while. */
@Composable
fun SnackbarDispatcherHost(
    modifier: Modifier = Modifier,
    dispatcher: SnackbarDispatcher = LocalSnackbarDispatcher.current,
) {
    val hostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    LaunchedEffect(dispatcher, context) {
        dispatcher.snackbarMessage.collect { message ->
            if (message != null) {
                hostState.showSnackbar(context.getString(message.messageResId))
                dispatcher.clearSnackbarMessage()
            }
        }
    }
    SnackbarHost(hostState, modifier)
}
