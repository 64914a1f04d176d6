/*
 * Copies the finished result of the state's disable action into two shared message holders,
 * setting one text and clearing the other.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncData

internal class DisableResultMessages(
    private val state: TwoFactorSettingsState,
    private val disableSuccessStr: String,
    private val saveErrorStr: String,
    private val successMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
) {
    fun update() {
        val action = state.disableAction
        // Any state other than success or failure leaves both holders untouched, so the last
        // result text stays in place.
        when {
            action is AsyncData.Success -> {
                successMessage.value = disableSuccessStr
                errorMessage.value = null
            }
            action is AsyncData.Failure -> {
                errorMessage.value = saveErrorStr
                successMessage.value = null
            }
            else -> Unit
        }
    }
}
