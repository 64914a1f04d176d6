/*
 * Requests a one-time password for a phone number and reports the result through otpRequestState,
 * which it clears first so observers see a fresh result. It checks connectivity first, then calls
 * the OTP endpoint. A reply that carries data fills in the two-factor hint, the two-factor flag
 * and the presenter's fUserName, which submit later reads as the login username. Every failure
 * path (no network, missing data, empty body, HTTP error, thrown exception) ends as
 * AsyncData.Failure carrying a message meant for the user.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.libraries.androidutils.network.isInternetAvailable
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.network.ErrorData
import kotlinx.serialization.json.Json
import models.BaseResponse
import models.RequestOtpResponse
import models.SendOtpRequest
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * درخواست رمز یکبار مصرف (OTP) برای شماره همراه
 */
internal suspend fun LoginPasswordPresenter.requestOtp(
    otpRequestState: MutableState<AsyncData<RequestOtpResponse?>?>,
    phoneNumber: String,
    driver: String,
    errorNoInternet: String,
    errorRequestFailed: String,
    is2FaUserState: MutableState<Boolean>,
    twoFactorHintState: MutableState<String?>
) {
    otpRequestState.value = null
    Timber.tag("2FA_DEBUG").d("--> REQUEST OTP [phone=$phoneNumber, driver=$driver]")
    try {
        // The check runs before any request so the user sees the no-internet message instead of a
        // connection exception.
        if (!applicationContext.isInternetAvailable()) {
            Timber.tag("2FA_DEBUG").w("<-- REQUEST OTP FAILED: No internet connection")
            otpRequestState.value = AsyncData.Failure(null, Throwable(errorNoInternet))
            return
        }
        val authApis = retrofitService.makeService()
        val response = authApis.requestOtp(
            SendOtpRequest(phoneNumber),
            driver
        )
        // With Retrofit, body() is non-null only for 2xx responses, so the body-handling block
        // below and the HTTP-error branch never both run.
        response.raw().let { rawResponse ->
            response.body()?.let { _otpResponse ->
                _otpResponse.data?.let {
                    it.getTwoFactorHint()?.let {
                        twoFactorHintState.value = it
                    }
                    // is2FaUserState is only ever set to true here; a reply without a password
                    // leaves whatever value it already held.
                    if (it.isPasswordSet()) {
                        is2FaUserState.value = true
                    }
                    Timber.tag("2FA_DEBUG").d("<-- REQUEST OTP SUCCESS [username=${it.username}, hasPassword=${it.hasPassword}, is2FaUser=${is2FaUserState.value}, hint=${it.getTwoFactorHint()}]")
                    fUserName = it.username
                    otpRequestState.value = AsyncData.Success(it)
                } ?: run {
                    val apiErrorMessage = _otpResponse.message
                    Timber.tag("2FA_DEBUG").e("<-- REQUEST OTP FAILED [errorMessage=$apiErrorMessage]")
                    otpRequestState.value = AsyncData.Failure(null, Throwable(apiErrorMessage))
                }
            }
            // Covers a 2xx reply with no decodable body, which would otherwise leave
            // otpRequestState null after it was cleared.
            if (rawResponse.isSuccessful && response.body() == null) {
                Timber.tag("2FA_DEBUG").e("<-- REQUEST OTP FAILED [empty body, code=${rawResponse.code}]")
                otpRequestState.value = AsyncData.Failure(null, Throwable(errorRequestFailed))
            }
            if (!rawResponse.isSuccessful) {
                // The error body is decoded as a BaseResponse of ErrorData; a missing body, a
                // missing message or malformed JSON all fall back to errorRequestFailed.
                val errorMessageText = try {
                    response.errorBody()?.string()?.let {
                        Json.decodeFromString(BaseResponse.serializer(ErrorData.serializer()), it)
                    }?.message
                        ?: errorRequestFailed
                } catch (ex: Exception) {
                    errorRequestFailed
                }
                Timber.tag("2FA_DEBUG").e("<-- REQUEST OTP HTTP ERROR [code=${rawResponse.code}, error=$errorMessageText]")
                otpRequestState.value = AsyncData.Failure(null, Throwable(errorMessageText))
            }
        }
    } catch (ex: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of posting a failure.
        if (ex is CancellationException) throw ex
        Timber.tag("2FA_DEBUG").e(ex, "<-- REQUEST OTP EXCEPTION")
        // تبدیل نوع خطای شبکه به پیام قابل نمایش برای کاربر
        val userMessage = when (ex) {
            is UnknownHostException -> "سرور در دسترس نیست. لطفاً اتصال اینترنت خود را بررسی کنید."
            is ConnectException -> "اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید."
            is SocketTimeoutException -> "زمان درخواست به پایان رسید. لطفاً دوباره تلاش کنید."
            else -> errorRequestFailed
        }
        otpRequestState.value = AsyncData.Failure(null, Throwable(userMessage))
    }
}
