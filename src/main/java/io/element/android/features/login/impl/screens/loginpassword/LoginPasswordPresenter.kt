/*
 * Drives a phone-number and one-time-code login screen: it turns UI events into Compose-held state
 * and builds a fresh LoginPasswordState on every composition. present() creates the mutable states
 * once, resolves the error strings while composing, and hands handleEvents to the UI as the event
 * sink. Events that need network work launch on the composition's coroutine scope and pass those
 * states to requestOtp, checkOtp, verifyOtpCoroutine, VerifyTwoFactorPasswordAction or submit,
 * which write their results back. The 2FA flag and the hint state are shared across these steps,
 * so a hint set by one request can be reused by a later one.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.login.impl.accountprovider.AccountProvider
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.androidutils.network.isInternetAvailable
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.network.RetrofitService
import ir.lannoren.messenger.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import models.BaseResponse
import models.CheckOtpRequest
import models.CheckOtpResponse
import models.RequestOtpResponse
import models.VerifyOtpResponse
import models.VerifyPasswordResponse
import org.json.JSONObject
import timber.log.Timber

class LoginPasswordPresenter @Inject constructor(
    internal val authenticationService: RustMatrixAuthenticationService,
    private val accountProviderDataSource: AccountProviderDataSource,
    internal val defaultLoginUserStory: DefaultLoginUserStory,
    internal val retrofitService: RetrofitService,
    internal val sharedPreferences: SharedPreferences,
    internal val otpDataStore: DefaultOtpDataStore,
    internal val applicationContext: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val buildMeta: BuildMeta,
) : Presenter<LoginPasswordState> {
    /**
     * Plain presenter fields, not Compose state, so assigning them never triggers recomposition;
     * checkOtp sets fOtp to the code once a check succeeds.
     */
    var fOtp: String? = null
    var fUserName: String? = null

    @Composable
    override fun present(): LoginPasswordState {
        // Jobs launched from events are tied to this composition and are cancelled when the screen
        // leaves it.
        val coroutineScope = rememberCoroutineScope()

        // remember keeps these AsyncData holders across recompositions but not across activity
        // recreation, unlike the rememberSaveable values below; each one starts Uninitialized
        // until its event runs.
        val loginAction: MutableState<AsyncData<UserId?>?> = remember { mutableStateOf(AsyncData.Uninitialized) }
        val otpRequestState = remember { mutableStateOf<AsyncData<RequestOtpResponse?>?>(AsyncData.Uninitialized) }
        val checkOtpState = remember { mutableStateOf<AsyncData<CheckOtpResponse>?>(AsyncData.Uninitialized) }
        val verifyOtpState = remember { mutableStateOf<AsyncData<VerifyOtpResponse>?>(AsyncData.Uninitialized) }
        // State for tracking 2FA validation
        val verifyPasswordState = remember { mutableStateOf<AsyncData<VerifyPasswordResponse>>(AsyncData.Uninitialized) }
        // State for storing 2FA hint
        val twoFactorHintState = remember { mutableStateOf<String?>(null) }
        // State for tracking if user is a 2FA user
        val is2FaUserState = remember { mutableStateOf(false) }
        // Saveable, so the typed login and password and the confirmation flag survive recreation;
        // hasBeenConfirmed is exposed as isFirstTimeOtp.
        val formState = rememberSaveable { mutableStateOf(LoginFormState.Default) }
        val hasBeenConfirmed = rememberSaveable { mutableStateOf(false) }
        val accountProvider: State<AccountProvider> =
            accountProviderDataSource.flow().collectAsState()
        // stringResource is composable and cannot be called from the launched coroutines, so every
        // message is resolved here and passed down as a plain string.
        val errorEmptyOtpCode = stringResource(R.string.screen_login_error_empty_data)
        val errorUnknown = stringResource(R.string.screen_login_error_unknown)
        val errorBridgeServer = stringResource(R.string.screen_login_error_bridge_server)
        val errorRequestFailed = stringResource(R.string.screen_login_error_request_failed)
        val errorCodeEmpty = stringResource(R.string.screen_login_error_code_empty)
        val errorNoInternet = stringResource(R.string.check_internet_connection)

        // A new local function is created on each composition and captures the remembered states,
        // so events always write into the same MutableState objects.
        fun handleEvents(event: LoginPasswordEvents) {
            when (event) {
                is LoginPasswordEvents.SetLogin -> formState.value = formState.value.copy(login = event.login)
                is LoginPasswordEvents.SetPassword -> formState.value = formState.value.copy(password = event.password)
                is LoginPasswordEvents.RequestOtp -> coroutineScope.launch {
                    requestOtp(
                        otpRequestState = otpRequestState,
                        phoneNumber = event.phoneNumber,
                        driver = event.driver.orEmpty(),
                        errorNoInternet = errorNoInternet,
                        errorRequestFailed = errorRequestFailed,
                        is2FaUserState = is2FaUserState,
                        twoFactorHintState = twoFactorHintState,
                    )
                }
                is LoginPasswordEvents.CheckOtp -> coroutineScope.checkOtp(
                    phoneNumber = event.phone,
                    code = event.code,
                    errorCodeEmpty = errorCodeEmpty,
                    errorNoInternet = errorNoInternet,
                    errorRequestFailed = errorRequestFailed,
                    otpRequestState = checkOtpState,
                    is2FaUserState = is2FaUserState,
                    twoFactorHintState = twoFactorHintState,
                )
                is LoginPasswordEvents.VerifyOtp -> coroutineScope.launch {
                    verifyOtpCoroutine(
                        otpRequestState = verifyOtpState,
                        phoneNumber = event.phone,
                        code = event.code,
                        userName = event.userName,
                        errorNoInternet = errorNoInternet,
                        is2FaUserState = is2FaUserState,
                        twoFactorHintState = twoFactorHintState,
                        errorUnknown = errorUnknown,
                    )
                }
                is LoginPasswordEvents.VerifyTwoFactorPassword -> coroutineScope.launch {
                    // The action object is built and invoked at once through the trailing call; it
                    // receives the presenter so it can reach the presenter's members.
                    VerifyTwoFactorPasswordAction(
                        verifyPasswordState = verifyPasswordState,
                        phoneNumber = event.phone,
                        password = event.password,
                        presenter = this@LoginPasswordPresenter,
                        errorNoInternet = errorNoInternet,
                        errorUnknown = errorUnknown,
                        twoFactorHintState = twoFactorHintState,
                    )()
                }
                LoginPasswordEvents.Submit -> coroutineScope.launch {
                    submit(
                        loggedInState = loginAction,
                        errorEmpty = errorEmptyOtpCode,
                        errorUnknown = errorUnknown,
                        errorBridgeServer = errorBridgeServer,
                    )
                }
                // Only the submit result is reset; the OTP, check, verify and password states keep
                // their last value.
                LoginPasswordEvents.ClearError -> loginAction.value = AsyncData.Uninitialized
            }
        }

        // Reading each .value during composition subscribes the screen, so any later write in a
        // coroutine causes a rebuild with a new snapshot.
        return LoginPasswordState(
            accountProvider = accountProvider.value,
            formState = formState.value,
            loginAction = loginAction.value,
            eventSink = ::handleEvents,
            otpRequestAction = otpRequestState.value,
            verifyOtpAction = verifyOtpState.value,
            checkOtpAction = checkOtpState.value,
            verifyPasswordAction = verifyPasswordState.value,
            twoFactorHint = twoFactorHintState.value,
            isFirstTimeOtp = hasBeenConfirmed.value,
        )
    }

    /**
     * Launches one code check and always ends in Success or Failure: local checks run first, then
     * the server reply is parsed and any two-factor marking is applied, and finally the phone,
     * token and code are saved before success is published.
     */
    private fun CoroutineScope.checkOtp(
        phoneNumber: String, code: String,
        errorCodeEmpty: String,
        errorNoInternet: String,
        errorRequestFailed: String,
        otpRequestState: MutableState<AsyncData<CheckOtpResponse>?>,
        is2FaUserState: MutableState<Boolean>,
        twoFactorHintState: MutableState<String?>
    ) = launch {
        // Set before any check so the UI can show progress; every exit path below replaces it.
        otpRequestState.value = AsyncData.Loading()
        Timber.tag("2FA_DEBUG").d("--> CHECK OTP [phone=$phoneNumber, code=***]")

        runCatching {
            // Validate inputs before network call
            if (code.length != 5) {
                Timber.tag("2FA_DEBUG").w("<-- CHECK OTP FAILED: Invalid code length (${code.length})")
                // The code must be exactly five characters, with no digit check; "1234" fails here
                // with errorCodeEmpty and no request is made.
                otpRequestState.value = AsyncData.Failure(
                    error = Throwable(
                        errorCodeEmpty
                    )
                )
                // A labelled return exits the lambda normally, so onFailure does not run and the
                // Failure set above stays.
                return@runCatching
            }
            // Without a network, the check fails with errorNoInternet before any service is
            // created.
            if (!applicationContext.isInternetAvailable()) {
                Timber.tag("2FA_DEBUG").w("<-- CHECK OTP FAILED: No internet connection")
                otpRequestState.value = AsyncData.Failure(
                    error = Throwable(
                        errorNoInternet
                    )
                )
                return@runCatching
            }
            val retrofitApis = retrofitService.makeService()
            val response = retrofitApis.checkOtp(CheckOtpRequest(phoneNumber, code))
            val rawResponse = response.raw()
            val isSuccessful = rawResponse.isSuccessful
            // The body is read as a string once, because reading consumes the stream; rawBody is
            // then reused for logging, error extraction and parsing.
            val rawBody = if (isSuccessful) response.body()?.string() else response.errorBody()?.string()

            Timber.tag("2FA_DEBUG").d(
                "<-- CHECK OTP RAW RESPONSE [code=${rawResponse.code}, isSuccessful=${rawResponse.isSuccessful}, rawBodyLength=${rawBody?.length}]"
            )

            // Treat non-2xx or null/empty body as failure early
            if (!rawResponse.isSuccessful || rawBody.isNullOrEmpty()) {
                // For a body like {"message":"x"}, "x" is shown. A body that is not JSON makes
                // JSONObject throw, so the raw text is shown instead. A blank or missing "message"
                // also falls back to the whole body. errorRequestFailed is used only when the body
                // is empty.
                val serverMessage = if (!rawBody.isNullOrEmpty())
                    runCatching { JSONObject(rawBody).optString("message") }.getOrNull()?.takeIf { it.isNotBlank() }
                else null
                val userMessage = serverMessage ?: rawBody ?: errorRequestFailed
                otpRequestState.value = AsyncData.Failure(error = Throwable(userMessage))
                return@runCatching
            }

            // Parse response - try BaseResponse<CheckOtpResponse> first, then direct CheckOtpResponse
            val json = Json { ignoreUnknownKeys = true }
            // The reply is first decoded as an envelope and its data taken. The direct decode is
            // tried only if decoding the envelope throws. An envelope that decodes with null data
            // goes straight to failure, and ignoreUnknownKeys keeps extra fields from breaking
            // either attempt.
            var parsedResponse = runCatching {
                json.decodeFromString<BaseResponse<CheckOtpResponse>>(rawBody).data
            }.getOrElse {
                runCatching {
                    json.decodeFromString<CheckOtpResponse>(rawBody)
                }.getOrNull()
            } ?: run {
                // Response not parseable -> failure
                otpRequestState.value = AsyncData.Failure(error = Throwable(errorRequestFailed))
                // Returns from the outer runCatching, not just from run, so no preferences are
                // written for an unparseable reply.
                return@runCatching
            }

            // Mark the answer as a two-factor user (has_password "yes") if:
            // 1. User was explicitly a 2FA user
            // 2. Or the password is set
            if (is2FaUserState.value || parsedResponse.isPasswordSet()) {
                // A hint already held in state, such as one set by an earlier request, wins over
                // the server's. hasPassword is forced to "yes" when either the shared flag or
                // isPasswordSet() is true.
                val hintToSave = twoFactorHintState.value ?: parsedResponse.hint
                parsedResponse = parsedResponse.copy(
                    hasPassword = "yes",
                    hint = hintToSave
                )
            }

            Timber.tag("2FA_DEBUG").d("<-- CHECK OTP PARSED [hasPassword=${parsedResponse.hasPassword}, isPasswordSet=${parsedResponse.isPasswordSet()}, hint=${parsedResponse.hint}, hasAccessToken=${parsedResponse.accessToken != null}]")

            // Save phone number
            sharedPreferences.edit().apply {
                // Each value uses its own editor, and apply() commits to memory at once while
                // writing to disk in the background.
                putString("phone_number", phoneNumber)
                apply()
            }

            // The token is written only when the reply carries one; otherwise any previously
            // stored access_token is left as it was.
            parsedResponse.accessToken?.let { accessToken ->
                sharedPreferences.edit().apply {
                    putString("access_token", accessToken)
                    apply()
                }
            }
            // A null hint never clears a hint already in state.
            parsedResponse.hint?.let { hint ->
                twoFactorHintState.value = hint
            }

            sharedPreferences.edit().apply {
                putString("otp_code", code)
                apply()
            }
            // Stored only after every check and write above has passed.
            fOtp = code
            otpRequestState.value = AsyncData.Success(parsedResponse)
        }.onFailure { e ->
            Timber.tag("2FA_DEBUG").e(e, "<-- CHECK OTP EXCEPTION")
            // The three network exceptions get fixed literal messages; anything else thrown inside
            // the block, such as a failure from the service call, falls back to
            // errorRequestFailed. JSON decode errors are caught earlier and never reach this
            // branch.
            val message = when (e) {
                is UnknownHostException -> "سرور در دسترس نیست. لطفاً اتصال اینترنت خود را بررسی کنید."
                is ConnectException -> "اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید."
                is SocketTimeoutException -> "زمان درخواست به پایان رسید. لطفاً دوباره تلاش کنید."
                else -> errorRequestFailed
            }
            otpRequestState.value = AsyncData.Failure(error = Throwable(message))
        }
    }
}
