/*
 * Turns a text field's new value into a settings event chosen by classId: 0 sets the password, 1
 * its confirmation, and any other value the hint.
 */
package io.element.android.features.preferences.impl.twofactor

internal class TwoFactorSettingsFieldLambda(
    private val state: TwoFactorSettingsState,
    private val classId: Int,
) : (String) -> Unit {
    override fun invoke(it: String) = when (classId) {
        0 -> state.eventSink.invoke(TwoFactorSettingsEvents.SetPassword(it))
        1 -> state.eventSink.invoke(TwoFactorSettingsEvents.SetConfirmPassword(it))
        else -> state.eventSink.invoke(TwoFactorSettingsEvents.SetHint(it))
    }
}
