package io.element.android.features.messages.impl.messagecomposer

import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState

/**
 * The composer: its text, whether it writes a new message, an edit or an answer, and whether its
 * attachment menu shows.
 */
data class MessageComposerState(
    val textEditorState: TextEditorState,
    val mode: MessageComposerMode,
    val showAttachmentSourcePicker: Boolean,
    val eventSink: (MessageComposerEvents) -> Unit,
)

sealed interface MessageComposerEvents {
    data object SendMessage : MessageComposerEvents

    data class SetMode(val composerMode: MessageComposerMode) : MessageComposerEvents

    data object CloseSpecialMode : MessageComposerEvents

    /** The screen pauses: the text is kept as the room's draft. */
    data object SaveDraft : MessageComposerEvents

    /** The attachment menu opens, or closes without a choice. */
    data object AddAttachment : MessageComposerEvents

    data object DismissAttachmentMenu : MessageComposerEvents

    /** Where an attachment comes from; what is picked goes to the attachments' preview. */
    sealed interface PickAttachmentSource : MessageComposerEvents {
        data object FromGallery : PickAttachmentSource

        data object FromFiles : PickAttachmentSource

        data object PhotoFromCamera : PickAttachmentSource

        data object VideoFromCamera : PickAttachmentSource
    }
}
