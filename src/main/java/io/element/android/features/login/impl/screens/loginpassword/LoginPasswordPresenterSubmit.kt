/*
 * Logs in with the username saved by requestOtp and the stored OTP, publishing Loading, Success or
 * Failure through loggedInState. It first points the authentication service at the configured
 * Matrix homeserver. When login succeeds, it records the credentials in otpDataStore and marks the
 * login flow as done.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * انجام فرآیند لاگین با نام کاربری و رمز یکبار مصرف
 */
internal suspend fun LoginPasswordPresenter.submit(
    loggedInState: MutableState<AsyncData<UserId?>?>,
    errorEmpty: String,
    errorUnknown: String,
    errorBridgeServer: String,
) {
    delay(1000)
    loggedInState.value = null
    try {
        val result = authenticationService.setHomeserver(
            buildMeta.matrixBaseUrl
        )
        // If setHomeserver fails, this block is skipped and the check below reports errorUnknown
        // instead.
        if (result.isSuccess) {
            loggedInState.value = AsyncData.Loading()
            val username: String? = fUserName
            val password: String? = fOtp
            // Returning here means the login call is never made when either credential is missing.
            if (username == null || password == null) {
                loggedInState.value = AsyncData.Failure(
                    null,
                    Throwable(errorEmpty)
                )
                return
            }
            val result2 = authenticationService.login(
                username.trim(),
                password.trim()
            )
            if (result2.isSuccess) {
                val userId: String = result2.getOrThrow().value
                // The stored pair holds the untrimmed values, while login received trimmed ones.
                otpDataStore._otpDataFlow.value = Pair(fOtp!!, fUserName!!)
                defaultLoginUserStory.setLoginFlowIsDone(true)
                loggedInState.value = AsyncData.Success(UserId(userId))
            }
            // A login failure keeps the service's own throwable rather than a generic message.
            result2.exceptionOrNull()?.let {
                loggedInState.value = AsyncData.Failure(null, it)
            }
        }
        result.exceptionOrNull()?.let {
            loggedInState.value = AsyncData.Failure(
                null,
                Throwable(errorUnknown)
            )
        }
    } catch (ex: Throwable) {
        if (ex is CancellationException) throw ex
        loggedInState.value = AsyncData.Failure(
            null,
            Throwable(errorBridgeServer, ex)
        )
    }
}
