/*
 * Re-runs StandardLayout with the states, flags, slot lambdas and callbacks captured when it first
 * composed, serving as its restart lambda.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.VoiceMessageState
import io.sentry.SentryUUID

// Re-invokes StandardLayout with the captured arguments on recomposition.
class TextComposerLambda7(
    val state: VoiceMessageState?,
    val voiceRecorderState: Boolean,
    val isSendEnabled: Function2<*, *, *>?,
    val standardLayout: Function2<*, *, *>?,
    val cancel: ComposableLambdaImpl?,
    val content: ComposableLambdaImpl?,
    val contentActions: ComposableLambdaImpl?,
    val modifier: Modifier?,
    val composerMode: MessageComposerMode?,
    val onCancelReply: Function0<*>?,
    val enableVoiceMessages: Boolean,
    val enableTextFormatting: Boolean,
    val enableVoiceMessageComposerUi: Boolean,
    val changed: Int,
    val changed1: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        val composer = p1 as ComposerImpl?
        val updatedChanged = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Only changed gets OR 1, which forces the replayed call, while changed1 is passed through
        // updateChangedFlags as stored. For changed = 6, the first mask becomes
        // updateChangedFlags(7).
        val updatedChanged1 = AnchoredGroupPath.updateChangedFlags(changed1)
        // cancel, content and contentActions are passed back as the same ComposableLambdaImpl
        // references. The argument order must follow StandardLayout's parameters so the masks line
        // up.
        SentryUUID.StandardLayout(
            state,
            voiceRecorderState,
            isSendEnabled,
            standardLayout,
            cancel,
            content,
            contentActions,
            modifier,
            composerMode,
            onCancelReply,
            enableVoiceMessages,
            enableTextFormatting,
            enableVoiceMessageComposerUi,
            composer,
            updatedChanged,
            updatedChanged1,
        )
    }
}
