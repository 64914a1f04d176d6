/*
 * Renders a card that asks the user to invite a named contact, with a title, a message led by the
 * contact's name, and cancel and send buttons. The constructor captures the name, phone number,
 * context and dismiss callback. invoke() must run in composition because it reads string
 * resources. Cancel calls onDismiss directly, while Send runs a remembered
 * CreateRoomRootViewPipelineLambda built from the context, the phone number, the localized invite
 * text and the same onDismiss.
 */
package io.element.android.features.createroom.impl.root

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

/**
 * contactName is placed before the localized message with one space between them, so name X and
 * message M render as "X M".
 */
class CreateRoomRootViewInviteContactLambda(
    private val contactName: String,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val phoneNumber: String,
) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxWidth().padding(24.dp), shape = RoundedCornerShape(8.dp),color = MaterialTheme.colorScheme.surface, tonalElevation = 8.dp) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // textAlign only moves lines within this Text's own width, because the Text is not
                // stretched to the Column's width.
                Text(
                    text = stringResource(R.string.screen_invite_friends_title),
                    style = CustomTypographyTokens.fontHeadingSmMedium,
                    textAlign = TextAlign.End,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val text1 =
                    stringResource(R.string.screen_invite_friends_message)
                Text(
                    text = "$contactName $text1",
                    style = CustomTypographyTokens.fontBodyLgRegular,
                    textAlign = TextAlign.Start,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The invite text is read here in composition because stringResource is composable
                // and cannot be called inside the remember block or the click handler.
                val inviteMessage = stringResource(R.string.invite_message)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel only dismisses and sends no invite.
                    OutlinedButton(onClick = onDismiss) {
                        Text(stringResource(R.string.screen_invite_friends_cancel))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Button(
                        onClick =
                            remember(context, phoneNumber, inviteMessage, onDismiss) {
                                CreateRoomRootViewPipelineLambda(
                                    context,
                                    phoneNumber,
                                    inviteMessage,
                                    onDismiss,
                                )
                            },
                        colors =
                            ButtonDefaults.outlinedButtonColors().copy(
                                containerColor = ElementAppColors.PrimaryAppColor,
                                contentColor = Color.White,
                            ),
                    ) {
                        Text(stringResource(R.string.screen_invite_friends_send))
                    }
                }
            }
        }

    }
}
