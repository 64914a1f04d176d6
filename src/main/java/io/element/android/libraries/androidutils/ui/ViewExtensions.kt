/*
 * Shows or hides the soft keyboard for a View through the InputMethodManager; showing can first
 * move focus to the view, since the input method acts on the focused one.
 */
package io.element.android.libraries.androidutils.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.showKeyboard(andRequestFocus: Boolean = false) {
    if (andRequestFocus) requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
