/*
 * Renders the login screen's bottom action bar and sends its button press to handlePrimaryAction.
 * It hands that function the shared state holders, the screen state, the keyboard controller and
 * both error messages. The label, loading flag and enabled flag are passed through from the caller
 * unchanged.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

class LoginPasswordView9(
    private val actionButtonText: String,
    private val isButtonEnabled: Boolean,
    private val state: LoginPasswordState,
    private val invalidPhoneErrorText: String,
    private val keyboardController: SoftwareKeyboardController,
    private val invalidUsernameCharErrorText: String,
    private val isLoading: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val showResendOption: MutableState<Boolean>,
    private val phoneNumber: MutableState<TextFieldValue>,
    private val otpValue: MutableState<TextFieldValue>,
    private val userName: MutableState<TextFieldValue>,
    private val twoFactorPassword: MutableState<String>,
    private val currentPage: MutableState<LoginStep>
) {

    @Composable
    operator fun invoke() {
        // isLoading.value is read here, during composition, so the bar recomposes whenever the
        // loading flag changes.
        val loading = isLoading.value
        // The keys cover the non-holder arguments. The MutableState holders need no key because
        // handlePrimaryAction receives the holders themselves and can read their latest values
        // when the button is pressed.
        val action: () -> Unit = remember(state, invalidPhoneErrorText, keyboardController, invalidUsernameCharErrorText) {
            {
                handlePrimaryAction(
                    errorText,
                    showResendOption,
                    state,
                    phoneNumber,
                    otpValue,
                    userName,
                    invalidUsernameCharErrorText,
                    keyboardController,
                    twoFactorPassword,
                    currentPage,
                    invalidPhoneErrorText
                )
            }
        }
        BottomActionBar(
            actionLabel = actionButtonText,
            isLoading = loading,
            canProceed = isButtonEnabled,
            action = action
        )
    }
}
