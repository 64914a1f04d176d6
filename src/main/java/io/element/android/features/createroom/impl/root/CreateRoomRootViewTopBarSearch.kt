/*
 * A suspending block that keeps the query, focus and soft keyboard in line with isSearchActive. It
 * reads the flag when it runs, not when it is created, so the branch it takes follows the value at
 * that moment. Both branches reset the query through onQueryEntered before touching focus or the
 * keyboard.
 */
package io.element.android.features.createroom.impl.root

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import io.element.android.libraries.androidutils.ui.hideKeyboard
import io.element.android.libraries.androidutils.ui.showKeyboard
import kotlinx.coroutines.CoroutineScope

class CreateRoomRootViewTopBarSearch(
    val isSearchActive: MutableState<Boolean>,
    val onQueryEntered: (String) -> Unit,
    val focusRequester: FocusRequester,
    val view: View,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val booleanValue = isSearchActive.value
        val view = view
        val function = onQueryEntered
        // Clear the query on every toggle; focus and show the keyboard only when search becomes active.
        if (booleanValue) {
            function.invoke("")
            // Focus is requested before showKeyboard, so the keyboard opens with the field already
            // focused.
            focusRequester.requestFocus()
            view.showKeyboard(true)
        } else {
            function.invoke("")
            view.hideKeyboard()
        }
    }
}
