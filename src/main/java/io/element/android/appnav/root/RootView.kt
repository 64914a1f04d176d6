/*
 * Lays the root's children in a full-size box and, when the state holds an error, draws an error
 * dialog after them so that it sits on top. The dialog's submit action calls the error's own
 * dismiss.
 */
package io.element.android.appnav.root

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import io.element.android.services.apperror.api.AppErrorState

/** The root flow's children, with the app-wide error over them. */
@Composable
fun RootView(
    state: RootState,
    modifier: Modifier = Modifier,
    children: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        children()
        val errorState = state.errorState
        if (errorState is AppErrorState.Error) {
            ErrorDialog(
                title = errorState.title,
                content = errorState.body,
                onSubmit = errorState.dismiss,
            )
        }
    }
}
