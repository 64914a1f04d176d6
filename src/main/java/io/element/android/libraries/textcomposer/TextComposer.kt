/*
 * Draws the plain-text message composer and wires its controls to the caller's callbacks. A header
 * for the current composer mode comes first, then a row with the attachment button, a text field
 * bound to the Markdown editor state, and the send button. Typing and focus are written straight
 * into that state, and its text decides whether sending is enabled. Sending, attaching and leaving
 * reply or edit mode are left to the callers.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState
import ir.lannoren.messenger.R

/**
 * The composer in its plain-text (Markdown) form: the message being answered or edited, if any, then
 * the attachment button, the text field and the send button.
 */
@Composable
fun TextComposer(
    state: TextEditorState,
    composerMode: MessageComposerMode,
    onResetComposerMode: () -> Unit,
    onSendMessage: () -> Unit,
    modifier: Modifier = Modifier,
    onAddAttachment: () -> Unit = {},
) {
    // TextEditorState declares only the Markdown case, so this cast succeeds for any state passed
    // in.
    val markdown = (state as TextEditorState.Markdown).state
    // The whole composer sits on the toolbar colour at 10% opacity, inset by 8 dp.
    Column(modifier.fillMaxWidth().background(ElementAppColors.ToolbarColor.copy(alpha = 0.1f)).padding(8.dp)) {
        // Reply shows the sender and the answered text, Edit shows only the editing title, and
        // Normal shows no header. Each header's close button calls onResetComposerMode.
        when (composerMode) {
            is MessageComposerMode.Reply -> ReplyToModeView(composerMode.replyToDetails, onResetComposerMode)
            is MessageComposerMode.Edit -> ComposerModeHeader(stringResource(R.string.common_editing), null, onResetComposerMode)
            MessageComposerMode.Normal -> Unit
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onAddAttachment) {
                Icon(painterResource(R.drawable.ic_compound_attachment), contentDescription = stringResource(R.string.a11y_add_attachment), tint = ElementAppColors.PrimaryAppColor)
            }
            // The field keeps no copy of its own: each change goes into markdown.text, which the
            // field then shows. Focus changes set markdown.hasFocus, which
            // TextEditorState.hasFocus() reports.
            BasicTextField(
                value = markdown.text,
                onValueChange = { markdown.text = it },
                modifier = Modifier.weight(1f)
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .onFocusChanged { markdown.hasFocus = it.isFocused },
            )
            // Blank text, such as only spaces, disables the button. onSendMessage gets no text and
            // has to read it from the state.
            SendButton(canSendMessage = markdown.text.isNotBlank(), onClick = onSendMessage)
        }
    }
}

@Composable
fun SendButton(canSendMessage: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A disabled IconButton ignores clicks, so onClick runs only while canSendMessage is true.
    IconButton(onClick = onClick, enabled = canSendMessage, modifier = modifier) {
        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.action_send), tint = ElementAppColors.PrimaryAppColor)
    }
}

/** The message the composer answers, with a button that stops answering it. */
@Composable
fun ReplyToModeView(inReplyTo: InReplyToDetails, onResetComposerMode: () -> Unit, modifier: Modifier = Modifier) {
    // The same header as edit mode, with the sender's name as the title and the answered text
    // below it.
    ComposerModeHeader(inReplyTo.senderName, inReplyTo.text, onResetComposerMode, modifier)
}

@Composable
private fun ComposerModeHeader(title: String, text: String?, onClose: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(title, fontSize = 13.sp, color = ElementAppColors.PrimaryAppColor)
            // A null text leaves only the title; otherwise the text is cut to a single line.
            if (text != null) Text(text, fontSize = 13.sp, maxLines = 1)
        }
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
        }
    }
}
