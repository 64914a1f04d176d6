/*
 * Copies the finished result of the state's save action into two shared message holders; success
 * and failure each set their own text and clear the opposite holder.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncData

internal class SaveResultMessages(
    private val state: TwoFactorSettingsState,
    private val saveSuccessStr: String,
    private val saveErrorStr: String,
    private val successMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
) {
    fun update() {
        val action = state.saveAction
        // Other states leave both holders as they are, which keeps the previous message visible.
        when {
            action is AsyncData.Success -> {
                successMessage.value = saveSuccessStr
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
