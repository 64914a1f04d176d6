/*
 * Verifies a phone OTP code with the server and publishes Loading, then one Failure or Success,
 * into otpRequestState. The code is checked locally first, then connectivity, then the Retrofit
 * call is made and its raw body is read as text. That text becomes either an error message or a
 * parsed VerifyOtpResponse, which is merged with the caller's 2FA state. The result is saved to
 * sharedPreferences and to the presenter fields fOtp and fUserName, and twoFactorHintState is both
 * read and updated.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.libraries.androidutils.network.isInternetAvailable
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.network.RetrofitApis
import kotlinx.serialization.json.Json
import models.BaseResponse
import models.VerifyOtpRequest
import models.VerifyOtpResponse
import org.json.JSONObject
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reports progress only through otpRequestState: it starts at Loading, and every path ends in
 * exactly one Success or Failure, unless the calling coroutine is cancelled.
 */
suspend fun LoginPasswordPresenter.verifyOtpCoroutine(
    otpRequestState: MutableState<AsyncData<VerifyOtpResponse>?>,
    phoneNumber: String,
    code: String,
    userName: String,
    errorNoInternet: String,
    is2FaUserState: MutableState<Boolean>,
    twoFactorHintState: MutableState<String?>,
    errorUnknown: String,
) {
    otpRequestState.value = AsyncData.Loading()
    // The OTP code is a secret and is not written to the log
    Timber.tag("2FA_DEBUG").d("--> VERIFY OTP [phone=$phoneNumber, code=***, username=$userName]")
    try {
        // Only the length is checked, not whether the characters are digits: "1234" fails here
        // with a fixed message and no request is sent.
        if (code.length != 5) {
            Timber.tag("2FA_DEBUG").w("<-- VERIFY OTP FAILED: Invalid code length (${code.length})")
            otpRequestState.value = AsyncData.Failure(Throwable("کد تأیید باید 5 رقم باشد"))
            return
        }

        // Being offline is caught before any request, so the user sees the caller's
        // errorNoInternet text rather than a mapped exception message.
        if (!applicationContext.isInternetAvailable()) {
            Timber.tag("2FA_DEBUG").w("<-- VERIFY OTP FAILED: No internet connection")
            otpRequestState.value = AsyncData.Failure(Throwable(errorNoInternet))
            return
        }

        val service: RetrofitApis = retrofitService.makeService()
        val response = service.verifyOtp(
            VerifyOtpRequest(
                phone = phoneNumber,
                code = code,
                username = userName
            )
        )

        // The body can be read only once, so it is kept as a string and used either for error
        // extraction or for parsing.
        val rawBody = if (response.isSuccessful) {
            response.body()?.string()
        } else {
            response.errorBody()?.string()
        }

        // The raw body may carry an access token, so only its length is logged
        Timber.tag("2FA_DEBUG").d(
            "<-- VERIFY OTP RAW RESPONSE [code=${response.code()}, isSuccessful=${response.isSuccessful}, rawBodyLength=${rawBody?.length}]"
        )

        // A successful status with an empty or missing body is also treated as a failure.
        if (!response.isSuccessful || rawBody.isNullOrEmpty()) {
            // The server's JSON "message" is used if it is not blank, otherwise the whole raw
            // text. For example {"message":""} or a non-JSON body shows the raw text, and a null
            // body gives errorUnknown.
            val errorMsg = rawBody?.let {
                try {
                    val json = JSONObject(it)
                    json.optString("message").takeIf { it.isNotBlank() } ?: it
                } catch (e: Throwable) {
                    it
                }
            } ?: errorUnknown

            otpRequestState.value = AsyncData.Failure(Throwable(errorMsg))
            return
        }

        // Unknown keys are ignored, and coerceInputValues lets nulls or invalid values fall back
        // to property defaults where those exist.
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }

        // The body is either wrapped in BaseResponse or a bare VerifyOtpResponse
        val parsed = try {
            // If decoding the wrapped shape throws, the bare shape is tried next.
            json.decodeFromString(BaseResponse.serializer(VerifyOtpResponse.serializer()), rawBody).data
        } catch (e: Throwable) {
            try {
                json.decodeFromString(VerifyOtpResponse.serializer(), rawBody)
            } catch (e2: Throwable) {
                null
            }
        }

        // Null here means that neither shape could be decoded.
        if (parsed == null) {
            otpRequestState.value = AsyncData.Failure(Throwable(errorUnknown))
            return
        }

        // A user already known to use 2FA, or one the server marks as having a password, gets
        // hasPassword forced to "yes". A cached hint takes priority over the server's hint.
        val finalParsed = if (is2FaUserState.value || parsed.isPasswordSet) {
            parsed.copy(
                hasPassword = "yes",
                hint = twoFactorHintState.value ?: parsed.hint
            )
        } else {
            parsed
        }

        Timber.tag("2FA_DEBUG").d("<-- VERIFY OTP PARSED [hasPassword=${finalParsed.hasPassword}, isPasswordSet=${finalParsed.isPasswordSet}, hint=${finalParsed.hint}, username=${finalParsed.userName}]")

        // Save to SharedPreferences
        sharedPreferences.edit().putString("phone_number", phoneNumber).apply()
        // Each value is committed in its own apply() call, which writes asynchronously.
        sharedPreferences.edit().putString("user_name", finalParsed.userName).apply()
        // A token is written only when present, so without one the previously stored token stays.
        finalParsed.accessToken?.let {
            sharedPreferences.edit().putString("access_token", it).apply()
        }
        // Cache 2FA hint from server response if available
        finalParsed.hint?.let { serverHint ->
            twoFactorHintState.value = serverHint
        }
        // Cache OTP code and username
        sharedPreferences.edit().putString("otp_code", code).apply()
        fOtp = code
        fUserName = finalParsed.userName

        // Success is published last, after all the values are saved.
        otpRequestState.value = AsyncData.Success(finalParsed)
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine does not publish a Failure.
        if (e is CancellationException) throw e
        Timber.tag("2FA_DEBUG").e(e, "<-- VERIFY OTP EXCEPTION")
        // Parsing errors are handled above, so this mainly maps failures from the service or
        // network. Three network exception types get fixed messages, and anything else gets
        // errorUnknown.
        val errorMsg = when (e) {
            is UnknownHostException -> "سرور در دسترس نیست. لطفاً اتصال اینترنت خود را بررسی کنید."
            is ConnectException -> "اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید."
            is SocketTimeoutException -> "زمان درخواست به پایان رسید. لطفاً دوباره تلاش کنید."
            else -> errorUnknown
        }
        otpRequestState.value = AsyncData.Failure(Throwable(errorMsg))
    }
}
