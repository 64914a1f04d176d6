/*
 * Copies the login request status into the loading flag and hides the soft keyboard after a failed
 * login.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.element.android.libraries.architecture.AsyncData

class LoginActionEffect(
    val state: LoginPasswordState,
    val keyboardController: SoftwareKeyboardController?,
    val isLoading: MutableState<Boolean>,
) {
    operator fun invoke() {
        // Any state other than Loading, including Failure, clears the flag.
        isLoading.value = state.loginAction is AsyncData.Loading
        if (state.loginAction is AsyncData.Failure) {
            keyboardController?.hide()
        }
    }
}
