/*
 * Click handler that clears keyboard focus and then sends a submit event chosen by classId: 0
 * submits the save, and any other value submits the disable.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.ui.focus.FocusManager

internal class TwoFactorSettingsViewLambda(
    private val focusManager: FocusManager,
    private val state: TwoFactorSettingsState,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() = when (classId) {
        0 -> {
            focusManager.clearFocus()
            state.eventSink(TwoFactorSettingsEvents.SubmitSave)
        }
        else -> {
            focusManager.clearFocus()
            state.eventSink(TwoFactorSettingsEvents.SubmitDisable)
        }
    }
}
