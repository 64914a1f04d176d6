/*
 * Turns composer actions into zero-argument callbacks over one MessageComposerState. Depending on
 * classId, invoke either reads from that state or sends one MessageComposerEvents value to its
 * eventSink. Action branches return Unit; read branches return a Boolean or a new state holder.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.mutableStateOf
import io.element.android.features.messages.impl.messagecomposer.MessageComposerEvents
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState

// Several lambdas over the composer state share this class; classId selects which body runs.
class MessagesPresenterLambda5(
    val messageComposerState: MessageComposerState,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> messageComposerState.textEditorState.hasFocus()
            // Seeds a new state holder with the picker flag as it is now; later changes to the
            // composer state do not update it.
            1 -> mutableStateOf(messageComposerState.showAttachmentSourcePicker)
            2 -> {
                // Always passes true, so repeated calls send the same event rather than
                // alternating.
                messageComposerState.eventSink.invoke(MessageComposerEvents.ToggleTextFormatting(true))
                Unit
            }
            3 -> {
                messageComposerState.eventSink.invoke(MessageComposerEvents.PickAttachmentSource.PhotoFromCamera)
                Unit
            }
            4 -> {
                messageComposerState.eventSink.invoke(MessageComposerEvents.PickAttachmentSource.VideoFromCamera)
                Unit
            }
            5 -> {
                messageComposerState.eventSink.invoke(MessageComposerEvents.PickAttachmentSource.FromGallery)
                Unit
            }
            else -> {
                // Every classId from 6 upward, and any negative one, lands here and picks from
                // files.
                messageComposerState.eventSink.invoke(MessageComposerEvents.PickAttachmentSource.FromFiles)
                Unit
            }
        }
    }
}
