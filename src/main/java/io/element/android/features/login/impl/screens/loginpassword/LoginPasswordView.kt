/*
 * Runs a multi-page phone sign-in screen that collects a phone number, then a one-time code, then
 * either a username for a new account or a second-factor password. LoginPasswordView keeps the
 * page, inputs, loading flag and error text in remembered state. The button and the keyboard Done
 * actions go through handlePrimaryAction, which sends the current page's event to the presenter's
 * eventSink. Results come back as async fields on LoginPasswordState, and keyed effects pass the
 * shared MutableStates to handlers that move the page, loading flag and error on. On the code page
 * a 120-second wait gates the resend options, SMS user consent can fill the code, and private
 * composables below draw each page.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.content.IntentFilter
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.atomic.molecules.ButtonColumnMolecule
import io.element.android.libraries.designsystem.components.button.BackButton
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import io.element.android.libraries.designsystem.components.form.textFieldState
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.theme.components.Button
import io.element.android.libraries.designsystem.theme.components.Scaffold
import io.element.android.libraries.designsystem.theme.components.UnderlineTextField
import io.element.android.libraries.matrix.api.auth.AuthErrorCode
import io.element.android.libraries.matrix.api.auth.AuthenticationException
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import io.element.android.libraries.ui.utils.time.isValidIranianPhoneNumber
import ir.lannoren.messenger.R
import kotlinx.coroutines.delay

private val ErrorTextColor = Color(0xFFD13B30L)
private val HeaderLightColor = Color(0xFF5B5B5BL)
private val HeaderDarkColor = Color(0xFF9B9EA6L)
/**
 * Shared by the resend link, the change-number link, the countdown digits and the highlighted
 * phone number in the verification text.
 */
private val ResendLinkColor = Color(0xFF13575FL)
private val InactiveTextColor = Color(0xFFB9B9B9L)

// Regex for valid username (alphanumeric and underscore)
private val VALID_USERNAME_REGEX = Regex("^[a-zA-Z0-9_]+$")

/**
 * Owns all page state and passes it down. Children get MutableState objects, not copies, so the
 * phone and username inputs write straight back into number and username here. The effect handlers
 * get the same objects, so they can change the page, the loading flag and the error from outside
 * this function.
 */
@Composable
internal fun LoginPasswordView(
    state: LoginPasswordState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val notFormat = stringResource(id = R.string.screen_login_invalid_phone_number_format)
    val notChar = stringResource(id = R.string.screen_login_invalid_user_name_char)
    val errSend = stringResource(id = R.string.screen_login_error_sending_otp)
    val errVerify = stringResource(id = R.string.screen_login_error_verifying_otp)
    val pleaseTry = stringResource(id = R.string.screen_login_please_try_again)
    // Both the state object and a delegated var are kept. The object goes to the effect handlers
    // so they can switch pages. The var is what this function reads and writes. Every session
    // starts on the phone number page.
    val currentPage = remember { mutableStateOf(LoginOtpState.PhoneNumberPage) }
    var uiState by currentPage
    // The same pattern as currentPage: the handlers flip the object while the UI reads isLoading.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    val number = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val errorText = remember { mutableStateOf("") }
    var errorMessage by errorText
    // Whether the panel knows the number: the code then logs in instead of creating an account.
    val isLoginFlow = remember { mutableStateOf(false) }
    // Stays false for the 120-second wait after the code page opens or after a resend. The same
    // flag drives the back handler, the resend row, the change-number link, the longer
    // verification hint, and hiding the countdown.
    var isResendAvailable by remember { mutableStateOf(false) }
    // Goes up by one on each resend tap. It is a key for the wait effect, the SMS consent effect
    // and the countdown composable, so a resend restarts all three together.
    val resendCount = remember { mutableIntStateOf(0) }

    // Enables the bottom button. It is false while loading, whatever the input. Otherwise it
    // checks the current page's input: a valid phone number, exactly five code digits, a non-empty
    // username matching VALID_USERNAME_REGEX, or a non-empty password.
    val isValidInput = !isLoading && when (uiState) {
        LoginOtpState.PhoneNumberPage -> number.value.isValidIranianPhoneNumber()
        LoginOtpState.OtpReceivedPage -> otp.value.length == 5
        LoginOtpState.CreateAccountPage -> username.value.matches(VALID_USERNAME_REGEX)
        LoginOtpState.TwoFactorAuthPage -> password.value.isNotEmpty()
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // While resend is unavailable, the system back gesture is consumed and does nothing. After the
    // wait ends, the handler turns off and back goes to whatever handles it next. The top bar's
    // back button is not affected.
    BackHandler(
        enabled = !isResendAvailable,
        onBack = { }
    )

    // The two-factor label is a string literal, while the other three come from resources.
    val nextActionText = when (uiState) {
        LoginOtpState.PhoneNumberPage -> stringResource(R.string.screen_login_pass_get_pass_action_button)
        LoginOtpState.OtpReceivedPage -> stringResource(R.string.screen_login_login_register)
        LoginOtpState.CreateAccountPage -> stringResource(R.string.screen_login_create_account)
        LoginOtpState.TwoFactorAuthPage -> "\u062a\u0623\u06cc\u06cc\u062f \u0648 \u0648\u0631\u0648\u062f"
    }

    // Moves one step back in the flow, leaving the screen from the first page
    fun handleBackNavigation() {
        // Clears any error before moving, so a message from one page never shows on another.
        errorMessage = ""
        when (uiState) {
            LoginOtpState.PhoneNumberPage -> {
                otp.value = ""
                onBackClick()
            }
            // Clears the code so an old entry is not shown when this page opens again for a new
            // number.
            LoginOtpState.OtpReceivedPage -> {
                otp.value = ""
                uiState = LoginOtpState.PhoneNumberPage
            }
            // Goes straight to the phone page and keeps the typed code. The username stays in its
            // own state and the form.
            LoginOtpState.CreateAccountPage -> {
                uiState = LoginOtpState.PhoneNumberPage
            }
            // Clears the password and returns to the code page. Entering that page restarts the
            // wait effect, which clears the code again.
            LoginOtpState.TwoFactorAuthPage -> {
                password.value = ""
                uiState = LoginOtpState.OtpReceivedPage
            }
        }
    }

    // Sends the event matching the current page, or shows a validation error
    fun handlePrimaryAction() {
        // Every submit clears the previous error. It hides the resend options except on the code
        // page, where they stay offered once the wait has ended.
        errorMessage = ""
        if (uiState != LoginOtpState.OtpReceivedPage) isResendAvailable = false
        when (uiState) {
            LoginOtpState.PhoneNumberPage -> {
                if (number.value.isValidIranianPhoneNumber()) {
                    // Checks again here because the keyboard Done action can call this while the
                    // button is disabled. The second argument is passed as the literal "default".
                    state.eventSink(LoginPasswordEvents.RequestOtp(number.value, "default"))
                } else {
                    errorMessage = notFormat
                    keyboardController?.hide()
                }
            }
            LoginOtpState.OtpReceivedPage -> {
                // No length check here. The button's enablement requires five digits, but the
                // keyboard Done action reaches this branch with whatever is typed.
                state.eventSink(LoginPasswordEvents.CheckOtp(number.value, otp.value))
            }
            LoginOtpState.CreateAccountPage -> {
                if (username.value.matches(VALID_USERNAME_REGEX)) {
                    // Account creation sends the number, the code already entered and the chosen
                    // username together, so the presenter gets all three in one event.
                    state.eventSink(LoginPasswordEvents.VerifyOtp(number.value, otp.value, username.value))
                } else {
                    errorMessage = notChar
                    keyboardController?.hide()
                }
            }
            LoginOtpState.TwoFactorAuthPage -> {
                // An empty password sends nothing and sets no error, so the action simply has no
                // effect.
                if (password.value.isNotEmpty()) {
                    state.eventSink(LoginPasswordEvents.VerifyTwoFactorPassword(number.value, password.value))
                }
            }
        }
    }

    // True only on the code page. It keys the wait effect and the SMS consent effect, so both
    // start on entry and are cancelled or disposed on exit.
    val inputDone = uiState == LoginOtpState.OtpReceivedPage
    LaunchedEffect(inputDone, resendCount.intValue) {
        if (inputDone) {
            // Runs on entry and on each resend, so every new code request starts from an empty
            // field.
            otp.value = ""
            isResendAvailable = false
            // A 120-second wait that matches the countdown's 120-second default. If the page is
            // left first, the coroutine is cancelled and the else branch runs on the new key.
            delay(120_000)
            isResendAvailable = true
            keyboardController?.hide()
        } else {
            isResendAvailable = false
        }
    }

    // On the code page, SMS user consent offers the message that brings the code, and the code
    // taken from it fills the field.
    val context = LocalContext.current
    // The launcher shows the system consent activity. Its result is handled by
    // handleSmsConsentResult, and the code it passes back replaces the field's value.
    val consentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSmsConsentResult(it) { code -> otp.value = code }
    }
    // On leaving the code page, this registers nothing and its dispose does nothing. On entry or
    // resend, a consent request starts with a null sender filter, and a receiver listens for the
    // retrieved-SMS broadcast.
    DisposableEffect(inputDone, resendCount.intValue) {
        if (!inputDone) return@DisposableEffect onDispose { }
        SmsRetriever.getClient(context).startSmsUserConsent(null)
        val receiver = SmsUserConsentReceiver(consentLauncher)
        // Registered as exported with the SMS retriever send permission, so only broadcasters
        // holding that permission can deliver the retrieved-SMS action to this receiver.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
            ContextCompat.RECEIVER_EXPORTED,
        )
        // Unregistering when the key changes or the screen leaves stops a second receiver from
        // stacking on each resend.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // Each result of the presenter moves the page, the loading flag and the error on, through
    // the shared handlers.
    LaunchedEffect(state.loginAction) {
        // Each effect is keyed by one async result field, so it reruns whenever the presenter
        // publishes a new value for that field. The handlers get the shared MutableStates and
        // localized strings they need to change the page, the loading flag and the error.
        LoginActionEffect(state, keyboardController, isLoadingState)()
    }
    LaunchedEffect(state.otpRequestAction) {
        OtpRequestEffect(
            state, errorText, isLoginFlow, username, errSend, pleaseTry, keyboardController, isLoadingState, currentPage,
        )()
    }
    LaunchedEffect(state.checkOtpAction) {
        handleCheckOtpAction(state, errorText, isLoginFlow, errVerify, keyboardController, isLoadingState, currentPage, focusManager)
    }
    LaunchedEffect(state.verifyPasswordAction) {
        handleVerifyPasswordAction(state, errorText, keyboardController, focusManager, isLoadingState, currentPage)
    }
    LaunchedEffect(state.verifyOtpAction) {
        handleVerifyOtpAction(state, errorText, errVerify, keyboardController, isLoadingState, currentPage, focusManager)
    }

    // Any bottom inset from the soft keyboard counts as visible. The logo then animates from 226
    // dp to 113 dp to make room for the fields.
    val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val logoHeight by animateDpAsState(
        targetValue = if (isKeyboardVisible) 113.dp else 226.dp,
        label = "LogoResizeAnimation",
    )

    // The top bar background is one of two app colors, depending on the theme.
    val backgroundColor = ElementAppColors.getThemedAppColor(
        ElementAppColors.PrimaryAppColor,
        ElementAppColors.OtherMessageBubbleColor,
    )

    // The bottom bar carries the single primary button for every page. The content column stacks
    // logo, header, page body and error, spaced 16 dp apart.
    Scaffold(
        modifier = modifier,
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
            ) {
                // Clears isResendAvailable before stepping back. When the code page is left, the
                // wait effect also sets it to false.
                BackButton(
                    onClick = {
                        isResendAvailable = false
                        handleBackNavigation()
                    },
                )
            }
        },
        bottomBar = {
            BottomActionBar(
                nextActionText = nextActionText,
                isEnabled = isValidInput,
                isLoading = isLoading,
                onClick = { handlePrimaryAction() },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            LogoImage(height = logoHeight)
            PageHeader(uiState)
            when (uiState) {
                LoginOtpState.PhoneNumberPage -> {
                    PhoneNumberPageContent(
                        state = state,
                        isLoading = isLoading,
                        number = number,
                        onDone = { handlePrimaryAction() },
                    )
                }
                LoginOtpState.OtpReceivedPage -> {
                    // One flag feeds three parameters. During the wait the countdown shows and the
                    // resend row is hidden; afterwards the countdown hides and the row, the
                    // change-number link and the longer hint appear. A resend tap bumps
                    // resendCount, hides the row again and sends a fresh RequestOtp.
                    OtpPageContent(
                        otpValue = otp,
                        showResendOptions = isResendAvailable,
                        isResendEnabled = isResendAvailable,
                        timerKey = resendCount.intValue,
                        onOtpDone = { handlePrimaryAction() },
                        onResendClick = {
                            resendCount.intValue++
                            isResendAvailable = false
                            state.eventSink(LoginPasswordEvents.RequestOtp(number.value, "default"))
                        },
                        onChangePhoneNumber = { handleBackNavigation() },
                        phoneNumber = number,
                        showResendHint = isResendAvailable,
                    )
                }
                LoginOtpState.CreateAccountPage -> {
                    UsernamePageContent(
                        state = state,
                        isLoading = isLoading,
                        username = username,
                    )
                }
                LoginOtpState.TwoFactorAuthPage -> {
                    TwoFactorAuthPageContent(
                        password = password,
                        passwordHint = state.twoFactorHint,
                        isLoading = isLoading,
                        onDone = { handlePrimaryAction() },
                    )
                }
            }
            // Shows field validation and presenter errors as inline text. Failures of loginAction
            // are shown in the dialog below instead.
            ErrorMessage(errorMessage = errorMessage)

            val loginAction = state.loginAction
            // The dialog stays up as long as loginAction is a Failure. Dismissing it sends
            // ClearError, so the presenter, not local state, decides when it goes away.
            if (loginAction is AsyncData.Failure) {
                LoginErrorDialog(
                    errorMessage = loginAction.error,
                    onDismiss = { state.eventSink(LoginPasswordEvents.ClearError) },
                )
            }
        }
    }
}

/**
 * Chooses the dialog text from the error type. Anything that is not an AuthenticationException
 * shows the unknown-error text. A Generic one is matched to an AuthErrorCode by its message. Other
 * AuthenticationException subtypes have a null message here and end as UNKNOWN.
 */
@Composable
private fun LoginErrorDialog(
    errorMessage: Throwable,
    onDismiss: () -> Unit,
) {
    val title = stringResource(id = R.string.dialog_title_error)
    val authenticationException = errorMessage as? AuthenticationException
    val contentId = if (authenticationException == null) {
        R.string.error_unknown
    } else {
        // Map the message of a generic failure to a known error code
        val message = (authenticationException as? AuthenticationException.Generic)?.message
        val errorCode = if (message != null) {
            // Takes the first entry, in declaration order, whose value appears anywhere in the
            // message. If a message contains the values of two entries, the earlier one wins.
            AuthErrorCode.values().firstOrNull { message.contains(it.value) } ?: AuthErrorCode.UNKNOWN
        } else {
            AuthErrorCode.UNKNOWN
        }
        // The when has no else branch, so it must name every AuthErrorCode entry. A new entry will
        // not compile until it gets a string here.
        when (errorCode) {
            AuthErrorCode.FORBIDDEN -> R.string.screen_login_error_invalid_credentials
            AuthErrorCode.USER_DEACTIVATED -> R.string.screen_login_error_deactivated_account
            AuthErrorCode.UNKNOWN -> R.string.error_unknown
        }
    }
    ErrorDialog(
        content = stringResource(id = contentId),
        onSubmit = onDismiss,
        title = title
    )
}

/**
 * An empty string means no error. Callers clear errors by setting "", and then nothing is drawn.
 */
@Composable
private fun ErrorMessage(
    errorMessage : String
) {

    if (errorMessage.isNotEmpty()) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = errorMessage,
            color = ErrorTextColor,
            style = CustomTypographyTokens.fontBodySmMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Two texts in one centered row, and only the second is clickable. The wrapping Column holds just
 * that row.
 */
@Composable
private fun ResendCodeRow(
    onResendClick: () -> Unit
) {
    // "Didn't receive the code? Resend" text
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.screen_login_did_not_receive_code),
                color = InactiveTextColor,
                style = CustomTypographyTokens.fontBodyMdRegular,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.screen_login_resend),
                color = ResendLinkColor,
                style = CustomTypographyTokens.fontBodyMdRegular,
                textAlign = TextAlign.Center,
                modifier = Modifier.clickable(onClick = onResendClick)
            )
        }
    }
}

/**
 * The whole box around the 15 dp close icon is the tap target, tinted in the primary app color.
 */
@Composable
private fun ClearFieldIcon(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_compound_close),
            contentDescription = stringResource(R.string.action_clear),
            tint = ElementAppColors.PrimaryAppColor,
            modifier = Modifier.size(15.dp)
        )
    }
}

@Composable
private fun PageDescription() {
}

/**
 * Picks the page title from the current page. The two-factor title is a literal, and the other
 * three are resources.
 */
@Composable
private fun PageHeader(uiState: LoginOtpState) {
    val headerText = when (uiState) {
        LoginOtpState.PhoneNumberPage -> stringResource(R.string.screen_login_enter_phone)
        LoginOtpState.OtpReceivedPage -> stringResource(R.string.screen_login_one_time_password)
        LoginOtpState.CreateAccountPage -> stringResource(R.string.screen_login_unique_username)
        LoginOtpState.TwoFactorAuthPage -> "\u0648\u0631\u0648\u062f \u062f\u0648 \u0645\u0631\u062d\u0644\u0647\u200c\u0627\u06cc"
    }

    Text(
        text = headerText,
        style = CustomTypographyTokens.fontHeadingMdBold,
        color = ElementAppColors.getThemedAppColor(HeaderLightColor, HeaderDarkColor),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}

/**
 * fillMaxWidth fixes the width first, so size() only sets the height, which follows the animated
 * logoHeight.
 */
@Composable
private fun LogoImage(
    height: Dp
) {
    Image(
        painter = painterResource(id = R.drawable.otp_onboarding),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .size(height)
    )
}

/**
 * Here, seconds is only a key. The caller passes the resend count, so each change resets
 * remainingSeconds to finalDelaySeconds and restarts the countdown. The display is hidden once
 * isResendEnabled turns true, even if the two clocks drift apart.
 */
@Composable
private fun OtpCountdownTimer(
    seconds: Int,
    finalDelaySeconds: Int = 120,
    isResendEnabled: Boolean
) {
    // Keyed state is created again when seconds changes, so a resend starts counting from 120
    // again instead of from where the old timer stopped.
    var remainingSeconds by remember(seconds) { mutableStateOf(finalDelaySeconds) }
    var isTimerRunning by remember(seconds) { mutableStateOf(true) }

    LaunchedEffect(seconds) {
        isTimerRunning = true
        // Counts down once per second until zero. Then isTimerRunning turns false, and the text
        // disappears even if resend is still off.
        while (remainingSeconds > 0) {
            delay(1000)
            remainingSeconds -= 1
        }
        isTimerRunning = false
    }

    if (isTimerRunning && !isResendEnabled) {
        // Formats as mm:ss with zero padding, then converts the digits. For example, 75 remaining
        // gives 1 and 15, so "01:15".
        val minutes = remainingSeconds / 60
        val secs = remainingSeconds % 60
        val displayText = "${minutes.toString().padStart(2, '0')}:${secs.toString().padStart(2, '0')}"
            .convertToPersianNumber()

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = ResendLinkColor,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(displayText)
                }
                append(" \u062a\u0627 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u062f \u062c\u062f\u06cc\u062f")
            },
            style = CustomTypographyTokens.fontBodyXsRegular,
            color = ElementTheme.colors.textPrimary
        )
    }
}

/**
 * The field is seeded from the form's login value, so going back to this page shows the last
 * number. Each recomposition copies the value into the shared number state that the view's
 * validation and events read.
 */
@Composable
private fun PhoneNumberInput(
    state: LoginPasswordState,
    isLoading: Boolean,
    number : MutableState<String>,
    onDone: () -> Unit
) {
    // The local field state starts from formState.login, which SetLogin below keeps updated.
    val phoneNumberState = textFieldState(stateValue = state.formState.login)

    val persianPlaceholder = stringResource(R.string.screen_login_phone_placeholder)
    stringResource(R.string.screen_login_enter_your_mobile_number)
    val focusManager = LocalFocusManager.current
    val eventSink = state.eventSink

    // Create a visual transformation for the phone number with dash after 4 digits
    val iranianPhoneVisualTransformation = remember { IranianPhoneVisualTransformation() }

    // Keep the number value in sync with the phone state
    number.value = phoneNumberState.value

    // Force LTR layout direction for the phone input field to prevent RTL interpretation issues
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Shows only digits and draws separators through IranianPhoneVisualTransformation. The
        // Done key clears focus before calling onDone, so the keyboard closes along with the
        // submit.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            placeholder = {
                Text(
                    text = persianPlaceholder,
                    color = Color.Gray,
                    style = CustomTypographyTokens.fontBodyMdRegular
                )
            },
            enabled = !isLoading,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            textStyle = CustomTypographyTokens.fontBodyMdRegular,
            visualTransformation = iranianPhoneVisualTransformation,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
                showKeyboardOnFocus = true,
                capitalization = KeyboardCapitalization.None
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onDone()
                }
            ),
            singleLine = true,
            value = phoneNumberState.value,
            onValueChange = { newValue ->
                // Only allow up to 11 digits for Iranian phone numbers (excluding separators)
                val filtered = newValue.filter { it.isDigit() }
                if (filtered.length <= 11) {
                    // Writes both the local field and the presenter's form, so they stay equal. If
                    // a change would give more than 11 digits, the whole change is dropped and the
                    // field keeps its old value. For example, pasting "0912-345-6789" keeps
                    // "09123456789", while "+98 912 345 6789" (12 digits) is ignored.
                    phoneNumberState.value = filtered
                    eventSink(LoginPasswordEvents.SetLogin(filtered))
                }
            }
        )
    }
}

/**
 * A centered instruction line above the phone field, with the loading flag and Done action passed
 * through.
 */
@Composable
private fun PhoneNumberPageContent(
    state: LoginPasswordState,
    isLoading: Boolean,
    number: MutableState<String>,
    onDone: () -> Unit
) {
    Text(
        text = stringResource(R.string.screen_login_enter_your_mobile_number),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = CustomTypographyTokens.fontBodyLgRegular,
        color = ElementTheme.colors.textPrimary
    )
    PhoneNumberInput(state, isLoading, number, onDone)
}

/**
 * Shows the verification text, a centered five-digit code field, the countdown, and the resend and
 * change-number links once the wait ends. All state is owned by LoginPasswordView.
 */
@Composable
private fun OtpPageContent(
    otpValue: MutableState<String>,
    showResendOptions: Boolean,
    isResendEnabled: Boolean,
    timerKey: Int,
    onOtpDone: () -> Unit,
    onResendClick: () -> Unit,
    onChangePhoneNumber: () -> Unit,
    phoneNumber: MutableState<String>,
    showResendHint: Boolean
) {
    // Show user what number this code is for
    VerificationText(phoneNumber = phoneNumber.value, showResendHint = showResendHint)

    val otpTextColor = ElementAppColors.getThemedAppColor(Color.Black, ElementAppColors.OtpDarkText)
    // Digits are always entered left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // A bare field with no container or indicator, drawn left to right so digits keep their
        // order in a right-to-left locale.
        BasicTextField(
            value = otpValue.value,
            onValueChange = { input ->
                val filteredInput = input.filter { it.isDigit() }
                if (filteredInput.length <= 5) {
                    // Digits are kept and everything else is removed. A change with more than five
                    // digits is ignored whole, so a pasted six-digit string leaves the field
                    // unchanged.
                    otpValue.value = filteredInput
                }
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = CustomTypographyTokens.fontBodyMdMedium.copy(
                color = otpTextColor,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { onOtpDone() }
            ),
            singleLine = true
        )
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Passes the resend count as seconds, so each resend restarts the countdown at 120.
        OtpCountdownTimer(
            seconds = timerKey,
            isResendEnabled = isResendEnabled
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // The resend row and the change-number link appear together, only after the wait.
    // Change-number runs the same back step as the top bar.
    if (showResendOptions) {
        ResendCodeRow(
            onResendClick = onResendClick
        )

        ChangePhoneNumberView(
            onClick = onChangePhoneNumber
        )
    }
}

/**
 * A centered, full-width link. Its click steps back to the phone number page.
 */
@Composable
private fun ChangePhoneNumberView(
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.screen_login_change_phone_number),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        textAlign = TextAlign.Center,
        color = ResendLinkColor,
        style = CustomTypographyTokens.fontBodyMdRegular,
    )
}

/**
 * The password field has a visibility toggle in its trailing icon. Done submits through the view's
 * primary action. The hint appears only when the presenter supplies a non-blank one.
 */
@Composable
private fun TwoFactorAuthPageContent(
    password: MutableState<String>,
    passwordHint: String?,
    isLoading: Boolean,
    onDone: () -> Unit
) {
    // Local to this page, so the password is hidden again whenever the page is left and opened
    // again.
    var isPasswordVisible by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "\u0644\u0637\u0641\u0627\u064b \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062f\u0648 \u0645\u0631\u062d\u0644\u0647\u200c\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = CustomTypographyTokens.fontBodyLgRegular,
            color = ElementTheme.colors.textPrimary
        )

        // Password field
        UnderlineTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062f\u0648 \u0645\u0631\u062d\u0644\u0647\u200c\u0627\u06cc",
            trailingIcon = {
                IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id =
                                if (isPasswordVisible) R.drawable.ic_compound_visibility_off
                                else R.drawable.ic_compound_visibility_on
                        ),
                        contentDescription = null,
                        tint = ElementTheme.colors.iconPrimary
                    )
                }
            },
            enabled = !isLoading,
            singleLine = true,
            textStyle = CustomTypographyTokens.fontBodyMdRegular.copy(
                color = if (!isLoading) ElementTheme.colors.textPrimary else ElementTheme.colors.textSecondary
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { onDone() }
            ),
            visualTransformation = if (isPasswordVisible)
                VisualTransformation.None
            else
                PasswordVisualTransformation()
        )

        // A null, empty or whitespace-only hint shows no hint line at all.
        if (!passwordHint.isNullOrBlank()) {
            Text(
                text = "\u0631\u0627\u0647\u0646\u0645\u0627 (Hint): $passwordHint",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = CustomTypographyTokens.fontBodySmMedium,
                color = ElementAppColors.PrimaryAppColor
            )
        }
    }
}

/**
 * Shows a format hint, the username field, and a notice that the name cannot be changed later. The
 * notice uses a theme-dependent amber color.
 */
@Composable
private fun UsernamePageContent(
    state: LoginPasswordState,
    isLoading: Boolean,
    username: MutableState<String>
) {
    val description = stringResource(R.string.screen_login_username_cannot_change)
    val usernameHint = stringResource(R.string.screen_login_username_format_hint)
    // One color serves both the notice text and, at ten percent alpha, its background.
    val usernameFieldBackgroundColor = ElementAppColors.getThemedAppColor(Color(0xFF8B6914), Color(0xFFE2B93D))

    Text(
        text = usernameHint,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = CustomTypographyTokens.fontBodyMdRegular,
        color = ElementTheme.colors.textSecondary
    )

    UsernameInput(state, isLoading, username)

    UsernameCannotChangeNotice(description, usernameFieldBackgroundColor)

}

/**
 * Both versions embed the phone number with converted digits in the resend link color. The text
 * around it changes once resend is available, because the caller passes the same flag as
 * showResendHint.
 */
@Composable
private fun VerificationText(phoneNumber: String, showResendHint: Boolean) {
    Text(
        text = if (showResendHint) buildAnnotatedString {
            append("\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 ")
            withStyle(
                style = SpanStyle(
                    color = ResendLinkColor,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(phoneNumber.convertToPersianNumber())
            }
            append(" \u06a9\u0647 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0644\u0627\u06af\u06cc\u0646 \u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u06cc\u0627\u0641\u062a \u067e\u06cc\u0627\u0645 \u067e\u0633 \u0627\u0632 \u0633\u067e\u0631\u06cc \u0634\u062f\u0646 \u0632\u0645\u0627\u0646 \u0631\u0648\u06cc \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f")
        } else
            buildAnnotatedString {
                append("\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 ")
                withStyle(
                    style = SpanStyle(
                        color = ResendLinkColor,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(phoneNumber.convertToPersianNumber())
                }
                append(" \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a.")
            },
        modifier = Modifier.fillMaxWidth(),
        color = ElementTheme.colors.textPrimary,
        style = CustomTypographyTokens.fontBodyMdMedium,
        textAlign = TextAlign.Center
    )
}

/**
 * navigationBarsPadding and imePadding keep the button above the system bar and the soft keyboard.
 * showProgress marks the button while a request is running.
 */
@Composable
private fun BottomActionBar(
    nextActionText: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ButtonColumnMolecule {
            Button(
                text = nextActionText,
                onClick = onClick,
                enabled = isEnabled,
                showProgress = isLoading,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun UsernameCannotChangeNotice(
    description: String,
    usernameFieldBackgroundColor: Color
) {
    // The outer 24 dp padding sits outside the rounded background, and the inner 12/10 dp padding
    // sits inside it, around the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                color = usernameFieldBackgroundColor.copy(alpha = 0.1f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),

        contentAlignment = Alignment.Center
    ) {
        Text(
            text = description,
            style = CustomTypographyTokens.fontBodySmMedium,
            color = usernameFieldBackgroundColor,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Keeps the username in the form's password slot. It reads state.formState.password and reports
 * each change with SetPassword, and the view's shared username state is copied from this field on
 * every recomposition.
 */
@Composable
private fun UsernameInput(
    state: LoginPasswordState,
    isLoading: Boolean,
    username: MutableState<String>
) {
    // Seeds the field, so a username typed earlier in the same flow comes back when this page is
    // shown again.
    val livePassword = state.formState.password
    val composedUserName = textFieldState(stateValue = livePassword)
    val placeholder = stringResource(R.string.screen_login_username_placeholder)
    val focusManager = LocalFocusManager.current
    val eventSink = state.eventSink

    // Keep the username value in sync with the live state
    username.value = composedUserName.value

    // Force LTR for input to accept only English characters
    Column {
        Spacer(modifier = Modifier.height(20.dp))
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Drawn left to right. Every change passes through sanitizeUsername before it is
            // stored. For example, " @Ali Reza" becomes "alireza". A "@" that is not first stays,
            // so such a name fails VALID_USERNAME_REGEX and the button stays disabled.
            TextField(
                modifier = Modifier.fillMaxWidth()
                    .background(Color.White),

                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                placeholder = {
                    Text(
                        text = placeholder,
                        color = Color.Gray,
                        style = CustomTypographyTokens.fontBodyMdRegular,
                        textAlign = TextAlign.Start
                    )
                },
                enabled = !isLoading,
                textStyle = CustomTypographyTokens.fontBodyMdRegular,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    showKeyboardOnFocus = true,
                    capitalization = KeyboardCapitalization.None
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                value = composedUserName.value,
                onValueChange = { newValue ->
                    val sanitized = sanitizeUsername(newValue)
                    composedUserName.value = sanitized
                    eventSink(LoginPasswordEvents.SetPassword(sanitized))
                }
            )
        }

    }
}

// Drops line breaks, spaces and a leading "@", and lowercases the rest
private fun sanitizeUsername(value: String): String =
    value.replace("\n", "").replace(" ", "").removePrefix("@").lowercase()
