/*
 * Re-runs TextComposer with every argument captured when it first composed, serving as its restart
 * lambda. It keeps the modifier, editor and voice states, the feature flags and all event
 * callbacks, plus three changed masks and a defaults mask. invoke forwards all of them in the same
 * order and adjusts only the masks.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState
import io.element.android.libraries.textcomposer.model.VoiceMessageState
import io.sentry.SentryUUID

// Re-invokes TextComposer with the captured arguments on recomposition.
class TextComposerLambda6(
    val modifier: Modifier?,
    val state: TextEditorState?,
    val voiceMessageState: VoiceMessageState?,
    val composerMode: MessageComposerMode?,
    val enableVoiceMessages: Boolean,
    val enableTextFormatting: Boolean,
    val onRequestFocus: Function0<*>?,
    val onError: Function0<*>?,
    val showTextFormatting: Boolean,
    val onResetComposerMode: Function1<*, *>?,
    val onAddAttachment: Function0<*>?,
    val onDismissTextFormatting: Function0<*>?,
    val onSendMessage: Function0<*>?,
    val onSendGif: Function1<*, *>?,
    val onRequestPostProcessPickedMedia: Function1<*, *>?,
    val onResolveMentionDisplay: Function0<*>?,
    val onResolveAtRoomMentionDisplay: Function0<*>?,
    val onResolveCommand: Function1<*, *>?,
    val onResolveMentionSuggestion: Function1<*, *>?,
    val onResolveCommandSuggestion: Function1<*, *>?,
    val onRemoveMentionSuggestion: Function1<*, *>?,
    val onRemoveCommandSuggestion: Function1<*, *>?,
    val onSendVoiceMessage: Function2<*, *, *>?,
    val enableVoiceMessageComposerUi: Boolean,
    val enableVoiceMessageSendingButton: Boolean,
    val enableRecordVoiceMessageAccessibilityFeatures: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Rebuilds the call from the stored fields, not from state read now, and takes the composer
     * from the first argument.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        val composer = p1 as ComposerImpl?
        val updatedChanged = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Only the first mask gets OR 1, which forces the call. changed1 and changed2 pass through
        // updateChangedFlags as stored, and defaults is forwarded untouched. For example, changed
        // = 0 is sent as updateChangedFlags(1).
        val updatedChanged1 = AnchoredGroupPath.updateChangedFlags(changed1)
        val updatedChanged2 = AnchoredGroupPath.updateChangedFlags(changed2)
        // Argument order must match TextComposer's parameter list, because the changed and
        // defaults masks describe parameters by position. Reordering the values would make them
        // disagree with their flags.
        SentryUUID.TextComposer(
            modifier,
            state,
            voiceMessageState,
            composerMode,
            enableVoiceMessages,
            enableTextFormatting,
            onRequestFocus,
            onError,
            showTextFormatting,
            onResetComposerMode,
            onAddAttachment,
            onDismissTextFormatting,
            onSendMessage,
            onSendGif,
            onRequestPostProcessPickedMedia,
            onResolveMentionDisplay,
            onResolveAtRoomMentionDisplay,
            onResolveCommand,
            onResolveMentionSuggestion,
            onResolveCommandSuggestion,
            onRemoveMentionSuggestion,
            onRemoveCommandSuggestion,
            onSendVoiceMessage,
            enableVoiceMessageComposerUi,
            enableVoiceMessageSendingButton,
            enableRecordVoiceMessageAccessibilityFeatures,
            composer,
            updatedChanged,
            updatedChanged1,
            updatedChanged2,
            defaults,
        )
    }
}
