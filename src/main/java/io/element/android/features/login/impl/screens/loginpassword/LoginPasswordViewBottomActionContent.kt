/*
 * Renders the bottom action button and routes its click to handlePrimaryAction, passing along the
 * screen's shared MutableState holders. The button's spinner comes from isLoading, and
 * handlePrimaryAction does all validation and event dispatch.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
internal fun PrimaryActionContent(
    actionButtonText: String,
    isButtonEnabled: Boolean,
    state: LoginPasswordState,
    invalidPhoneErrorText: String,
    keyboardController: SoftwareKeyboardController?,
    invalidUsernameCharErrorText: String,
    isLoading: MutableState<Boolean>,
    errorText: MutableState<String>,
    showResendOption: MutableState<Boolean>,
    phoneNumber: MutableState<String>,
    otpValue: MutableState<String>,
    userName: MutableState<String>,
    currentPage: MutableState<LoginOtpState>
) {
    // Logic for the button: Calls the shared handler function
    val primaryAction = remember(state, invalidPhoneErrorText, keyboardController, invalidUsernameCharErrorText) {
        {
            // The remember keys cover only the plain values. The MutableState holders are captured
            // as objects, so the cached lambda reads their current values on each click without
            // being rebuilt.
            handlePrimaryAction(
                errorText = errorText,
                showResendOption = showResendOption,
                state = state,
                phoneNumber = phoneNumber,
                otpValue = otpValue,
                userName = userName,
                invalidUsernameCharErrorText = invalidUsernameCharErrorText,
                keyboardController = keyboardController,
                currentPage = currentPage,
                invalidPhoneErrorText = invalidPhoneErrorText
            )
        }
    }

    // Display the action button
    BottomActionBar(
        actionButtonText = actionButtonText,
        isLoading = isLoading.value,
        isButtonEnabled = isButtonEnabled,
        onClick = primaryAction
    )
}
