/*
 * Draws the full-screen ringing UI and plays the device's default ringtone while the UI is in
 * composition. The ringtone stops when it leaves composition, for example when
 * IncomingCallActivity finishes. The caller's avatar, name and a call-kind label sit centred
 * between two weighted spacers. The decline and answer buttons are along the bottom, built with
 * ActionButton. The screen only reports taps through onDecline and onAnswer; ending the ring and
 * closing the screen are left to its host.
 */
package io.element.android.features.call.impl.ui

import android.media.RingtoneManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.element.android.features.call.impl.notifications.CallNotificationData
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.icons.CompoundDrawables
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.components.Icon
import io.element.android.libraries.designsystem.theme.components.Text

/**
 * The answer button's background colour.
 */
internal val AnswerGreen = Color(0xFF34C759)

/** The ringing screen: who calls, with decline and answer; the ringtone plays while it shows. */
@Composable
internal fun IncomingCallScreen(
    notificationData: CallNotificationData,
    onAnswer: () -> Unit,
    onDecline: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the same Ringtone object is started and later stopped across recompositions.
    // getRingtone can return null, hence the safe stop call.
    val ringtone = remember {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
    }
    // Keyed on Unit, so playing starts once on entering composition. onDispose stops the ringtone
    // when the screen goes away.
    DisposableEffect(Unit) {
        playRingtone(ringtone)
        onDispose { ringtone?.stop() }
    }
    // Picks the first name available, in this order: sender name, then room name, then a name
    // taken from the sender's id, else an empty string. For example, with no sender name and the
    // room name "Team", the screen shows "Team".
    val name = notificationData.senderName
        ?: notificationData.roomName
        ?: notificationData.senderId?.extractedDisplayName.orEmpty()

    // Forces right-to-left layout whatever the device locale. The Row therefore puts its first
    // button, decline, at the right and answer at the left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(DarkBackgroundTop, DarkBackgroundBottom)))
                .windowInsetsPadding(WindowInsets.systemBars),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below the label have equal weights, so they split the free
            // height and keep the caller block vertically centred.
            Spacer(modifier = Modifier.weight(1f))
            Avatar(
                avatarData = AvatarData(
                    id = name,
                    name = name,
                    url = notificationData.senderAvatarUrl,
                    size = AvatarSize.IncomingCall,
                ),
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = name,
                style = CustomTypographyTokens.fontHeadingMdBold,
                color = Color.White,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The label text depends only on isVideo. Everything else on the screen is the same
            // for voice and video calls.
            Text(
                text = if (notificationData.isVideo) "تماس تصویری ورودی" else "تماس صوتی ورودی",
                style = CustomTypographyTokens.fontBodyLgRegular,
                color = Color.White.copy(alpha = 0.7f),
            )
            Spacer(modifier = Modifier.weight(1f))
            // SpaceEvenly leaves equal gaps before, between and after the two buttons. The bottom
            // padding lifts them above the lower edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 48.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                ActionButton(
                    size = 64.dp,
                    onClick = onDecline,
                    icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_end_call),
                    title = "رد",
                    backgroundColor = EndCallRed,
                    iconColor = Color.White,
                    contentDescription = "رد تماس",
                    iconSize = 32.dp,
                )
                ActionButton(
                    size = 64.dp,
                    onClick = onAnswer,
                    icon = ImageVector.vectorResource(CompoundDrawables.ic_compound_voice_call),
                    title = "پاسخ",
                    backgroundColor = AnswerGreen,
                    iconColor = Color.White,
                    contentDescription = "پاسخ به تماس",
                    iconSize = 32.dp,
                )
            }
        }
    }
}

/** A round button of [size] with its [title] under it. */
@Composable
internal fun ActionButton(
    size: Dp,
    onClick: () -> Unit,
    icon: ImageVector,
    title: String,
    backgroundColor: Color,
    iconColor: Color,
    contentDescription: String,
    iconSize: Dp,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The size modifier sets the circle's diameter. iconSize separately sets the glyph inside
        // it.
        FilledIconButton(
            onClick = onClick,
            modifier = Modifier.size(size),
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(containerColor = backgroundColor, contentColor = iconColor),
        ) {
            // The button carries its own content description, because the title underneath is a
            // separate Text that is not part of the button.
            Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(iconSize))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = title, style = CustomTypographyTokens.fontBodySmRegular, color = Color.White)
    }
}
