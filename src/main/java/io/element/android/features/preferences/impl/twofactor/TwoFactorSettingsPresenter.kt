/*
 * Turns screen events into a TwoFactorSettingsState and sends the save request. present keeps the
 * typed fields and two action results in remembered Compose state. The event sink writes the
 * fields directly and, on SubmitSave, launches setPassword in the composition's coroutine scope
 * with the current password and hint. setPassword moves the action through Loading to Success or
 * Failure, using a stored access token, a service built from RetrofitService and a check of the
 * raw response body.
 */
package io.element.android.features.preferences.impl.twofactor

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.network.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.SetPasswordRequest
import org.json.JSONObject
import timber.log.Timber

class TwoFactorSettingsPresenter(
    private val retrofitService: RetrofitService,
    private val sharedPreferences: SharedPreferences,
) : Presenter<TwoFactorSettingsState> {

    @Composable
    override fun present(): TwoFactorSettingsState {
        // This scope is cancelled when present leaves the composition, which also cancels any save
        // still running.
        val coroutineScope = rememberCoroutineScope()
        // Each value lives only as long as this composition, so leaving the screen resets every
        // field to an empty string.
        val password = remember { mutableStateOf("") }
        val confirmPassword = remember { mutableStateOf("") }
        val hint = remember { mutableStateOf("") }
        // Passed to setPassword as a MutableState so the coroutine can update it after present has
        // returned.
        val saveAction = remember { mutableStateOf<AsyncData<Unit>>(AsyncData.Uninitialized) }
        val disableAction = remember { mutableStateOf<AsyncData<Unit>>(AsyncData.Uninitialized) }

        // Input events only update local state; nothing is sent until SubmitSave.
        val eventSink: (TwoFactorSettingsEvents) -> Unit = { event ->
            when (event) {
                is TwoFactorSettingsEvents.SetPassword -> password.value = event.password
                is TwoFactorSettingsEvents.SetConfirmPassword -> confirmPassword.value = event.confirmPassword
                is TwoFactorSettingsEvents.SetHint -> hint.value = event.hint
                is TwoFactorSettingsEvents.SubmitSave -> coroutineScope.setPassword(
                    actionState = saveAction,
                    password = password.value,
                    hint = hint.value
                )
                is TwoFactorSettingsEvents.SubmitDisable -> Unit
                is TwoFactorSettingsEvents.ClearError -> {
                    saveAction.value = AsyncData.Uninitialized
                    disableAction.value = AsyncData.Uninitialized
                }
            }
        }

        // Reading each value here subscribes the composition, so a change from the sink or from
        // the coroutine produces a new state.
        return TwoFactorSettingsState(
            password = password.value,
            confirmPassword = confirmPassword.value,
            hint = hint.value,
            saveAction = saveAction.value,
            disableAction = disableAction.value,
            eventSink = eventSink
        )
    }

    private fun CoroutineScope.setPassword(
        actionState: MutableState<AsyncData<Unit>>,
        password: String,
        hint: String
    ) = launch {
        // Set before any I/O so the view shows the pending request at once.
        actionState.value = AsyncData.Loading()

        Timber.tag("2FA_DEBUG").d("--> SET PASSWORD [password=***, hint=$hint]")

        try {
            val authToken = sharedPreferences.getString("access_token", null)
            // With no stored token the request is never sent and the failure is reported directly.
            if (authToken == null) {
                Timber.tag("2FA_DEBUG").e("<-- SET PASSWORD FAILED: Missing access_token in SharedPreferences")
                actionState.value = AsyncData.Failure(
                    error = Throwable("توکن دسترسی نامعتبر است") // Token invalid
                )
                return@launch
            }

            val apis = retrofitService.makeService()
            val request = SetPasswordRequest(authToken, password, hint)

            val response = apis.setPassword(request)
            val rawResponse = response.raw()
            // Success responses carry their text in body() and error responses in errorBody();
            // either may be absent, which leaves rawBody null.
            val rawBody = if (rawResponse.isSuccessful) {
                response.body()?.string()
            } else {
                response.errorBody()?.string()
            }

            Timber.tag("2FA_DEBUG").d("<-- SET PASSWORD RAW RESPONSE [code=${rawResponse.code}, isSuccessful=${rawResponse.isSuccessful}, rawBody=$rawBody]")

            // Needs an HTTP 2xx, then either no body or one containing "true", "success" or
            // "data", unless it is a JSON object with a false "status" or "success" flag or an
            // "error". A 200 with body {"ok":false} counts as failure.
            val isSuccess = rawResponse.isSuccessful && (
                rawBody == null ||
                (rawBody.contains("true") || rawBody.contains("success") || rawBody.contains("data")) &&
                runCatching { JSONObject(rawBody) }.getOrNull()?.let {
                    // Missing keys default to true, so {"data":{}} passes while {"success":false}
                    // fails; a body such as "true" is not a JSON object, so parsing gives null,
                    // and since null != false it counts as success.
                    it.optBoolean("status", true) && it.optBoolean("success", true) && !it.has("error")
                } != false
            )

            if (isSuccess) {
                actionState.value = AsyncData.Success(Unit)
            } else {
                actionState.value = AsyncData.Failure(
                    error = Throwable("در ذخیره شناسایی دو عاملی شما مشکلی پیش آمده است")
                )
            }

        } catch (e: Throwable) {
            // Any thrown error, including one from the network call or from reading the body, ends
            // in the same failure message as a rejected response.
            Timber.tag("2FA_DEBUG").e(e, "<-- SET PASSWORD EXCEPTION")
            actionState.value = AsyncData.Failure(
                error = Throwable("در ذخیره شناسایی دو عاملی شما مشکلی پیش آمده است")
            )
        }
    }
}
