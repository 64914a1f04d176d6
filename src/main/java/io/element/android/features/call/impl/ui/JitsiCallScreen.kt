/*
 * Renders the in-call screen in two layouts picked by the call mode, forced right-to-left, with
 * toolbar, status text, reconnect banner and a row of control buttons. Every layout reads from one
 * JitsiCallScreenState: connection status, participant data, duration and toggle flags drive what
 * is shown, and control clicks call the state's callbacks. The audio layout also starts a ringtone
 * and an animated ripple around the avatar while the caller waits for the other side. The
 * connecting overlay and error screen are standalone composables that take plain values and
 * callbacks instead of the state.
 */
package io.element.android.features.call.impl.ui

import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.icons.CompoundDrawables
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.designsystem.theme.components.IconButton
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.designsystem.theme.components.TopAppBar
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

// ─── Colors ───────────────────────────────────────────────────────────────────

internal val DarkBackgroundTop = Color(0xFF2A2E36)

/**
 * End colour of the vertical gradient started by DarkBackgroundTop, shared by the audio layout,
 * the connecting overlay and the error screen.
 */
internal val DarkBackgroundBottom = Color(0xFF0F1114)

/**
 * Default fill of an inactive ControlButton, also used for the retry button on the error screen.
 */
internal val ControlButtonBackground = Color(0xFF2C2C2C)

/**
 * Fill of a ControlButton whose isActive is true; its default content colour then switches to
 * black so the icon stays visible on it.
 */
internal val ControlButtonHighlight = Color.White

/**
 * Fill shared by every end-call, cancel and close button.
 */
internal val EndCallRed = Color(0xFFFF3B30)

/**
 * Translucent backing for the duration pill in video mode.
 */
internal val PillBackground = Color(0x99000000)

/**
 * Start colour of the top scrim in video mode; the gradient fades to transparent downward beneath
 * the toolbar.
 */
internal val ScrimTopBackground = Color(0x99000000)

/**
 * End colour of the bottom scrim in video mode; the gradient runs from transparent above to this
 * colour behind the controls.
 */
internal val ScrimBottomBackground = Color(0xB3000000)

/**
 * Base ripple colour; only its RGB matters, because RingingRipple replaces its alpha every frame
 * through copy(alpha = ...).
 */
internal val RippleColor = Color(0x33FFFFFF)

/**
 * Top-level call screen: picks the video or audio layout from state.callMode and hands the back
 * callback down to the toolbar.
 */
@Composable
fun JitsiCallScreen(
    state: JitsiCallScreenState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The call screen is always laid out right-to-left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Box(modifier = modifier.fillMaxSize()) {
            // Only CallMode.Video gets the overlay layout; every other mode value falls through to
            // the audio layout.
            if (state.callMode == CallMode.Video) {
                VideoModeContent(
                    state = state,
                    onBackClick = onBackClick,
                )
            } else {
                AudioModeContent(
                    state = state,
                    onBackClick = onBackClick,
                )
            }
        }
    }
}

/**
 * Full-screen audio layout: gradient background, toolbar, optional reconnect banner, avatar with
 * ripple, name, a one-line status message and the control bar.
 */
@Composable
internal fun AudioModeContent(
    state: JitsiCallScreenState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isCallee = state.isCallee
    val isRemoteParticipantJoined = state.isRemoteParticipantJoined
    val connectionStatus = state.connectionStatus

    // Ringing applies only to the caller, while Connecting or while Connected with no remote
    // participant yet. When the condition turns false, RingtoneEffect leaves composition and its
    // onDispose stops the sound. For example, a caller who is Connected rings until
    // isRemoteParticipantJoined becomes true. A callee never rings here.
    if (!isCallee && (connectionStatus == ConnectionStatus.Connecting || (connectionStatus == ConnectionStatus.Connected && !isRemoteParticipantJoined))) {
        RingtoneEffect()
    }

    // The ripple uses the ringing condition plus Reconnecting for either side. For example, a
    // callee in Reconnecting gets the ripple but no ringtone.
    val isActiveCallOrRinging = connectionStatus == ConnectionStatus.Reconnecting || (!isCallee && (connectionStatus == ConnectionStatus.Connecting || (connectionStatus == ConnectionStatus.Connected && !isRemoteParticipantJoined)))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(DarkBackgroundTop, DarkBackgroundBottom),
                ),
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .windowInsetsPadding(WindowInsets.statusBars),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CallToolbar(
                state = state,
                onBackClick = onBackClick,
                backgroundColor = Color.Transparent,
            )

            // The banner appears directly under the toolbar only while reconnecting, and
            // disappears on the next recomposition with any other status.
            if (connectionStatus == ConnectionStatus.Reconnecting) {
                ReconnectBanner()
            }

            // This spacer and the one before the controls both have weight 1f, so they split the
            // leftover height equally and centre the avatar block vertically.
            Spacer(modifier = Modifier.weight(1f))

            // The ripple is drawn before the avatar so the avatar sits on top. The ripple rings
            // scale up to 2.2 times 96dp, and scaling does not change layout size, so they paint
            // beyond this Box.
            Box(contentAlignment = Alignment.Center) {
                if (isActiveCallOrRinging) {
                    RingingRipple(modifier = Modifier.size(96.dp))
                }
                Avatar(
                    avatarData = AvatarData(
                        id = state.remoteDisplayName,
                        name = state.remoteDisplayName,
                        url = state.remoteAvatarUrl,
                        size = AvatarSize.IncomingCall,
                    ),
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = state.remoteDisplayName,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = CustomTypographyTokens.fontHeadingMdBold,
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The status line maps every ConnectionStatus to one string, so adding a status
            // requires a branch here.
            val message = when (connectionStatus) {
                ConnectionStatus.Connecting -> "در حال برقراری تماس..."
                ConnectionStatus.Connected -> {
                    if (!isRemoteParticipantJoined) {
                        "در انتظار پاسخ..."
                    } else {
                        val isDm = state.isDm
                        val callDurationSeconds = state.callDurationSeconds
                        val remoteParticipantCount = state.remoteParticipantCount
                        // A DM or a call with at most one remote participant shows only the
                        // duration. Otherwise a head count is appended. For example,
                        // remoteParticipantCount 3 in a group gives "<duration> • 4 نفر".
                        val text = if (isDm || remoteParticipantCount <= 1) {
                            callDurationSeconds.formatCallDuration()
                        } else {
                            // The +1 counts the local user alongside the remote participants.
                            val totalParticipants = remoteParticipantCount + 1
                            "${callDurationSeconds.formatCallDuration()} • $totalParticipants نفر"
                        }
                        // The digit conversion runs on the whole assembled text, so it covers both
                        // the duration and the head count.
                        text.convertToPersianNumber()
                    }
                }
                ConnectionStatus.Reconnecting -> "در حال اتصال مجدد..."
                ConnectionStatus.Ended -> "تماس پایان یافت"
                // Falls back to a generic error word when the state carries no message.
                ConnectionStatus.Error -> state.errorMessage ?: "خطا"
            }

            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = CustomTypographyTokens.fontBodyLgRegular,
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.weight(1f))

            // Bottom inset padding keeps the buttons clear of the navigation bar, and the extra
            // vertical padding sets them off from the screen edge.
            CallControlsBar(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .statusBarsPadding()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
            )
        }
    }
}

/**
 * Video layout made of stacked overlay layers in one Box: a top scrim with toolbar and duration
 * pill, an optional reconnect banner, and a bottom scrim with the controls. Later siblings draw
 * over earlier ones.
 */
@Composable
internal fun VideoModeContent(
    state: JitsiCallScreenState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(ScrimTopBackground, Color.Transparent),
                    ),
                )
                .windowInsetsPadding(WindowInsets.statusBars),
        ) {
            Column {
                CallToolbar(
                    state = state,
                    onBackClick = onBackClick,
                    backgroundColor = Color.Transparent,
                )

                // The pill fades in for Connected or Reconnecting. CallToolbar shows the same
                // duration under those statuses, so the time appears twice in video mode.
                AnimatedVisibility(
                    visible = state.connectionStatus == ConnectionStatus.Connected || state.connectionStatus == ConnectionStatus.Reconnecting,
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(PillBackground)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    ) {
                        Text(
                            text = state.callDurationSeconds.formatCallDuration().convertToPersianNumber(),
                            style = CustomTypographyTokens.fontBodySmRegular,
                            color = Color.White,
                        )
                    }
                }
            }
        }

        // The banner is a separate layer drawn over the top scrim. Its spacer pushes it 56dp below
        // the status bar inset instead of letting it sit at the very top.
        if (state.connectionStatus == ConnectionStatus.Reconnecting) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars),
            ) {
                Column {
                    Spacer(modifier = Modifier.height(56.dp))
                    ReconnectBanner()
                }
            }
        }

        // The bottom scrim sits behind the controls. Its padding is applied after the
        // navigation-bar inset, so the 24dp margin is added on top of that inset.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, ScrimBottomBackground),
                    ),
                )
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 24.dp, vertical = 24.dp),
        ) {
            CallControlsBar(
                state = state,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Top bar used by both layouts: the title shows the remote name and, once the call is connected or
 * reconnecting, the formatted duration. The close icon calls onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CallToolbar(
    state: JitsiCallScreenState,
    onBackClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {
            Column {
                Text(
                    text = state.remoteDisplayName,
                    style = CustomTypographyTokens.fontBodyLgRegular,
                    color = Color.White,
                )
                // The duration line is omitted while connecting, ended or in error, so the title
                // then holds only the name.
                if (state.connectionStatus == ConnectionStatus.Connected ||
                    state.connectionStatus == ConnectionStatus.Reconnecting
                ) {
                    Text(
                        text = state.callDurationSeconds.formatCallDuration().convertToPersianNumber(),
                        style = CustomTypographyTokens.fontBodySmRegular,
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick, modifier = Modifier.size(48.dp)) {
                // Only the icon is visible; its content description is the spoken label for the
                // button.
                Icon(
                    resourceId = CompoundDrawables.ic_compound_close,
                    contentDescription = "بازگشت",
                    tint = Color.White,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
        modifier = modifier,
    )
}

/**
 * Full-width strip with a fixed reconnecting message. Both layouts show it only when the status is
 * Reconnecting.
 */
@Composable
internal fun ReconnectBanner(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFB08000))
            .padding(vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "در حال اتصال مجدد...",
            style = CustomTypographyTokens.fontBodySmRegular,
            color = Color.White,
        )
    }
}

/**
 * Control row whose buttons forward clicks straight to the state's callbacks. SpaceEvenly spreads
 * whichever buttons are present. Under Rtl the first child, end call, lands at the right end.
 */
@Composable
internal fun CallControlsBar(
    state: JitsiCallScreenState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Passing explicit colours here overrides ControlButton's isActive-based defaults, so end
        // call is always red.
        ControlButton(
            onClick = { state.eventSink(JitsiCallScreenEvents.EndCall) },
            icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_end_call),
            label = "پایان تماس",
            isActive = false,
            containerColor = EndCallRed,
            contentColor = Color.White,
        )

        // Switch camera appears only in video mode with local video on, so the row has four or
        // five buttons depending on state.
        if (state.callMode == CallMode.Video && state.isLocalVideoEnabled) {
            ControlButton(
                onClick = { state.eventSink(JitsiCallScreenEvents.FlipCamera) },
                icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_switch_camera_solid),
                label = "تعویض دوربین",
                isActive = false,
            )
        }

        // The video toggle appears in both modes. Its icon reflects the current camera state and
        // its label names the action a click performs.
        ControlButton(
            onClick = { state.eventSink(JitsiCallScreenEvents.ToggleCamera) },
            icon = ImageVector.vectorResource(if (state.isLocalVideoEnabled) CompoundDrawables.ic_compound_video_call_solid else CompoundDrawables.ic_compound_video_call_off_solid),
            label = if (state.isLocalVideoEnabled) "خاموش کردن دوربین" else "روشن کردن دوربین",
            isActive = false,
        )

        // When the speaker is on, isActive gives this button the highlighted white fill.
        ControlButton(
            onClick = { state.eventSink(JitsiCallScreenEvents.ToggleSpeaker) },
            icon = ImageVector.vectorResource(if (state.isSpeakerOn) CompoundDrawables.ic_compound_volume_on_solid else CompoundDrawables.ic_compound_volume_off_solid),
            label = if (state.isSpeakerOn) "بلندگو روشن" else "بلندگو خاموش",
            isActive = state.isSpeakerOn,
        )

        // The label names the action: while muted it offers unmuting. isActive highlights the
        // button while muted.
        ControlButton(
            onClick = { state.eventSink(JitsiCallScreenEvents.ToggleMute) },
            icon = ImageVector.vectorResource(if (state.isMuted) CompoundDrawables.ic_compound_mic_off_solid else CompoundDrawables.ic_compound_mic_on_solid),
            label = if (state.isMuted) "قطع سکوت" else "سکوت",
            isActive = state.isMuted,
        )
    }
}

/**
 * Round 56dp button whose default colours derive from isActive, because Kotlin defaults may read
 * earlier parameters. For example, isActive true gives a white fill with a black icon, and false
 * gives a dark fill with a white icon.
 */
@Composable
internal fun ControlButton(
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    isActive: Boolean,
    containerColor: Color = if (isActive) ControlButtonHighlight else ControlButtonBackground,
    contentColor: Color = if (isActive) Color.Black else Color.White,
) {
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier.size(56.dp),
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
    ) {
        // The label is used only as the accessibility description and is never drawn as text.
        Icon(imageVector = icon, contentDescription = label)
    }
}

/**
 * Three concentric circles animated by one infinite transition. Each grows from scale 1 to 2.2
 * while fading from alpha 0.6 to 0 over 1400ms, then restarts. Start delays of 0, 350 and 700ms
 * stagger the rings so they pulse outward one after another.
 */
@Composable
internal fun RingingRipple(
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "ringing_ripple")

    val scale1 by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 2.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "scale1",
    )
    val alpha1 by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "alpha1",
    )

    val scale2 by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 2.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(350),
        ),
        label = "scale2",
    )
    val alpha2 by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(350),
        ),
        label = "alpha2",
    )

    val scale3 by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 2.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(700),
        ),
        label = "scale3",
    )
    val alpha3 by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(700),
        ),
        label = "alpha3",
    )

    // Draw order is ring 3, then ring 2, then ring 1, so the earliest-starting ring is painted on
    // top.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(96.dp)
                .scale(scale3)
                .clip(CircleShape)
                .background(RippleColor.copy(alpha = alpha3)),
        )
        Box(
            modifier = Modifier
                .size(96.dp)
                .scale(scale2)
                .clip(CircleShape)
                .background(RippleColor.copy(alpha = alpha2)),
        )
        Box(
            modifier = Modifier
                .size(96.dp)
                .scale(scale1)
                .clip(CircleShape)
                .background(RippleColor.copy(alpha = alpha1)),
        )
    }
}

/**
 * Plays the default notification sound for as long as this composable stays in composition. The
 * caller decides when it is present by including or omitting it.
 */
@Composable
internal fun RingtoneEffect() {
    val context = LocalContext.current

    // remember builds the Ringtone once per entry into composition. getRingtone may return null,
    // and the ?. calls below then simply skip play and stop.
    val ringtone = remember {
        val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        RingtoneManager.getRingtone(context, notificationUri)?.apply {
            // The audio attributes are set before play() so the sound is routed with
            // voice-communication usage.
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isLooping = true
            }
        }
    }

    // Keying on Unit starts playback once on entry. Later recompositions do not restart it.
    LaunchedEffect(Unit) {
        ringtone?.play()
    }

    DisposableEffect(Unit) {
        // Leaving composition stops the sound. This is how the audio layout silences it when the
        // ringing condition turns false.
        onDispose { ringtone?.stop() }
    }
}

/**
 * Standalone "connecting" screen built from plain values: avatar, name, a pulsing spinner and a
 * red cancel button that calls onCancel.
 */
@Composable
internal fun ConnectingOverlay(
    displayName: String,
    avatarUrl: String?,
    onCancel: () -> Unit,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "connecting_pulse")
    // Alpha runs from 0.6 to 1 in 900ms and then back in Reverse mode, so one full pulse of the
    // spinner colour takes 1800ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(900, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "spinner_alpha",
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(DarkBackgroundTop, DarkBackgroundBottom),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 32.dp),
        ) {
            // Paired with the weighted spacer below the spinner, this centres the avatar, name and
            // spinner in the space above the cancel button.
            Spacer(modifier = Modifier.weight(1f))

            Avatar(
                avatarData = AvatarData(
                    id = displayName,
                    name = displayName,
                    url = avatarUrl,
                    size = AvatarSize.IncomingCall,
                ),
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = displayName,
                style = CustomTypographyTokens.fontHeadingMdBold,
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "در حال اتصال...",
                style = CustomTypographyTokens.fontBodyLgRegular,
                color = Color.White.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(32.dp))

            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = Color.White.copy(alpha = alpha),
                strokeWidth = 2.5.dp,
                strokeCap = StrokeCap.Round,
            )

            Spacer(modifier = Modifier.weight(1f))

            // The cancel button is larger than the 56dp controls, at 64dp, and shows no text
            // label.
            FilledIconButton(
                onClick = onCancel,
                modifier = Modifier.size(64.dp),
                shape = CircleShape,
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = EndCallRed,
                    contentColor = Color.White,
                ),
            ) {
                Icon(
                    resourceId = CompoundDrawables.ic_compound_end_call,
                    contentDescription = "لغو تماس",
                )
            }

            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Error screen showing the message, or a generic connection-error text when it is null, with retry
 * and close actions. Unlike the layouts above, it applies the passed modifier to its root.
 */
@Composable
internal fun ErrorContent(
    message: String?,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(DarkBackgroundTop, DarkBackgroundBottom),
                ),
            )
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = message ?: "خطا در برقراری ارتباط",
            style = CustomTypographyTokens.fontBodyLgRegular,
            color = Color.White,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Under Rtl the first child, retry, sits on the right with a 16dp gap before close.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CallActionButton(
                onClick = onRetry,
                icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_arrow_left),
                label = "تلاش مجدد",
                containerColor = ControlButtonBackground,
                contentColor = Color.White,
            )
            CallActionButton(
                onClick = onCancel,
                icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_end_call),
                label = "بستن",
                containerColor = EndCallRed,
                contentColor = Color.White,
            )
        }
    }
}

/**
 * Round button with its label drawn underneath. The label text also serves as the icon's content
 * description, unlike ControlButton, which never shows its label.
 */
@Composable
internal fun CallActionButton(
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    containerColor: Color,
    contentColor: Color,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier,
    ) {
        FilledIconButton(
            onClick = onClick,
            modifier = Modifier.size(56.dp),
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
        ) {
            Icon(imageVector = icon, contentDescription = label)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = label,
            style = CustomTypographyTokens.fontBodySmRegular,
            color = Color.White,
        )
    }
}
