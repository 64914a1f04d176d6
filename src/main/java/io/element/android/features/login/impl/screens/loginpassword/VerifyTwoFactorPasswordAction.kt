/*
 * Checks a phone number's two-factor password with the backend and reports progress through
 * Compose state passed in by the caller. Each call first publishes Loading, checks connectivity,
 * then sends the request through the presenter's Retrofit service. The raw body is read once and
 * interpreted by HTTP outcome. On success it is parsed as a VerifyPasswordResponse or accepted as
 * a bare positive marker; on error it yields the server message, the raw text or a generic error.
 * Any thrown exception ends as a Failure whose message depends on its type.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.libraries.androidutils.network.isInternetAvailable
import io.element.android.libraries.architecture.AsyncData
import kotlinx.serialization.json.Json
import models.VerifyPasswordRequest
import models.VerifyPasswordResponse
import org.json.JSONObject
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The action only writes the two states, and every completed invoke leaves verifyPasswordState
 * holding either Success or Failure.
 */
class VerifyTwoFactorPasswordAction(
    private val verifyPasswordState: MutableState<AsyncData<VerifyPasswordResponse>>,
    private val phoneNumber: String,
    private val password: String,
    private val presenter: LoginPasswordPresenter,
    private val errorNoInternet: String,
    private val errorUnknown: String,
    private val twoFactorHintState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        verifyPasswordState.value = AsyncData.Loading(null)
        Timber.tag("2FA_DEBUG").d("--> VERIFY 2FA PASSWORD [phone=$phoneNumber, password=***]")
        try {
            if (!presenter.applicationContext.isInternetAvailable()) {
                Timber.tag("2FA_DEBUG").w("<-- VERIFY 2FA PASSWORD FAILED: No internet connection")
                verifyPasswordState.value = AsyncData.Failure(null, Throwable(errorNoInternet))
                return
            }

            val service = presenter.retrofitService.makeService()
            val retrofitResponse = service.verifyPassword(VerifyPasswordRequest(phoneNumber, password))
            
            val rawResponse = retrofitResponse.raw()
            // The body is read as a string exactly once, because a response body stream can be
            // consumed only once; the same text feeds both the log and all parsing below.
            val rawBody = if (rawResponse.isSuccessful) {
                retrofitResponse.body()?.string()
            } else {
                retrofitResponse.errorBody()?.string()
            }
            
            Timber.tag("2FA_DEBUG").d("<-- VERIFY 2FA PASSWORD RAW RESPONSE [code=${rawResponse.code}, isSuccessful=${rawResponse.isSuccessful}, rawBody=$rawBody]")
            
            if (rawResponse.isSuccessful) {
                val json = Json { ignoreUnknownKeys = true }
                // A 2xx response with a null or blank body still counts as success and is reported
                // as status = true.
                if (rawBody.isNullOrBlank()) {
                    verifyPasswordState.value = AsyncData.Success(VerifyPasswordResponse(status = true))
                    return
                }

                try {
                    val parsedResponse = json.decodeFromString(
                        VerifyPasswordResponse.serializer(),
                        rawBody
                    )
                    // The shared hint is replaced only when the server sends one, so a response
                    // without a hint keeps the previous value.
                    parsedResponse.hint?.let { twoFactorHintState.value = it }
                    verifyPasswordState.value = AsyncData.Success(parsedResponse)
                } catch (e: Throwable) {
                    // Body is not a VerifyPasswordResponse: a bare positive marker counts as success
                    val marker = rawBody.trim().removeSurrounding("\"").trim()
                    // For example, a body of "1" (quoted or not, with surrounding spaces) trims to
                    // 1 and succeeds.
                    if (marker == "true" || marker == "1" || marker == "success") {
                        verifyPasswordState.value = AsyncData.Success(VerifyPasswordResponse(status = true))
                    } else {
                        // Otherwise the failure text is the JSON message field when it is
                        // non-blank, else the whole raw body.
                        val parsedMessage = try {
                            JSONObject(rawBody).optString("message").takeIf { it.isNotBlank() }
                        } catch (ignore: Throwable) {
                            null
                        }
                        verifyPasswordState.value = AsyncData.Failure(null, Throwable(parsedMessage ?: rawBody))
                    }
                }
            } else {
                // JSONObject throws on text that is not a JSON object; that exception is caught
                // and treated as no message.
                val parsedMessage = if (rawBody.isNullOrBlank()) {
                    null
                } else {
                    try {
                        JSONObject(rawBody).optString("message").takeIf { it.isNotBlank() }
                    } catch (ignore: Throwable) {
                        null
                    }
                }
                
                // Priority is server message, then raw body, then errorUnknown; for example, a 500
                // with an empty body yields errorUnknown.
                val failureMessage = when {
                    parsedMessage != null -> parsedMessage
                    !rawBody.isNullOrBlank() -> rawBody
                    else -> errorUnknown
                }
                verifyPasswordState.value = AsyncData.Failure(null, Throwable(failureMessage))
            }
        } catch (failure: Throwable) {
            Timber.tag("2FA_DEBUG").e(failure, "<-- VERIFY 2FA PASSWORD EXCEPTION")
            // Host, connection and timeout exceptions map to fixed messages, and any other
            // exception, including service or parsing errors, falls back to errorUnknown.
            val errorMsg = when (failure) {
                is UnknownHostException -> "سرور در دسترس نیست. لطفاً اتصال اینترنت خود را بررسی کنید."
                is ConnectException -> "اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید."
                is SocketTimeoutException -> "زمان درخواست به پایان رسید. لطفاً دوباره تلاش کنید."
                else -> errorUnknown
            }
            verifyPasswordState.value = AsyncData.Failure(null, Throwable(errorMsg))
        }
    }
}
