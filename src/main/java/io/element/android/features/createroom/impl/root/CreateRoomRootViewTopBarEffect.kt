/*
 * Keeps the keyboard in step with search mode. Both branches clear the query first. Entering
 * search then requests focus and shows the keyboard, and leaving search hides it.
 */
package io.element.android.features.createroom.impl.root

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import coil3.decode.DecodeUtils

suspend fun CreateRoomRootViewTopBarEffect(
    isSearchActive: MutableState<Boolean>,
    onQueryEntered: (String) -> Unit,
    focusRequester: FocusRequester,
    view: View,
){
    if (isSearchActive.value) {
        onQueryEntered("")
        focusRequester.requestFocus()
        DecodeUtils.showKeyboard(view, true)
    } else {
        onQueryEntered("")
        DecodeUtils.hideKeyboard(view)
    }
}
