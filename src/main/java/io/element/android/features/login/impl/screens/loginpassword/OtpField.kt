/*
 * Pairs a field's text and index with an optional focus requester.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.ui.focus.FocusRequester

data class OtpField(
    val text: String,
    val index: Int,
    val focusRequester: FocusRequester?
)
