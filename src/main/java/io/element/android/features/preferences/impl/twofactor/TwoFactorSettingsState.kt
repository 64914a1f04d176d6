/*
 * Snapshot the view renders: field values, save and disable results, and the sink that sends
 * events back.
 */
package io.element.android.features.preferences.impl.twofactor

import io.element.android.libraries.architecture.AsyncData

data class TwoFactorSettingsState(
    val password: String,
    val confirmPassword: String,
    val hint: String,
    val saveAction: AsyncData<Unit>,
    val disableAction: AsyncData<Unit>,
    val eventSink: (TwoFactorSettingsEvents) -> Unit
)
