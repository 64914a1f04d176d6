/*
 * Lists the inputs a two-factor settings screen sends: three field updates that carry the new
 * text, and argument-free actions to save, disable or clear an error. Because the interface is
 * sealed, a when over it can cover every case.
 */
package io.element.android.features.preferences.impl.twofactor

sealed interface TwoFactorSettingsEvents {
    data class SetPassword(val password: String) : TwoFactorSettingsEvents
    data class SetConfirmPassword(val confirmPassword: String) : TwoFactorSettingsEvents
    data class SetHint(val hint: String) : TwoFactorSettingsEvents
    data object SubmitSave : TwoFactorSettingsEvents
    data object SubmitDisable : TwoFactorSettingsEvents
    data object ClearError : TwoFactorSettingsEvents
}
