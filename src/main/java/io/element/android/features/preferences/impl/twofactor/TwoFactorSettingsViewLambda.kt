package io.element.android.features.preferences.impl.twofactor

import androidx.compose.ui.focus.FocusOwner

internal class TwoFactorSettingsViewLambda(
    private val focusOwner: FocusOwner,
    private val state: TwoFactorSettingsState,
    private val classId: Int,
) : () -> Unit {
    /**
     * classId 0 submits the save and any other value submits the disable. Focus is cleared before
     * either event is sent.
     */
    override fun invoke() = when (classId) {
        0 -> {
            focusOwner.clearFocus()
            state.eventSink(TwoFactorSettingsEvents.SubmitSave)
        }
        else -> {
            focusOwner.clearFocus()
            state.eventSink(TwoFactorSettingsEvents.SubmitDisable)
        }
    }
}
