package io.element.android.features.messages.impl.messagecomposer

import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState

/** The composer: its text, and whether it writes a new message, an edit or an answer. */
data class MessageComposerState(
    val textEditorState: TextEditorState,
    val mode: MessageComposerMode,
    val eventSink: (MessageComposerEvents) -> Unit,
)

sealed interface MessageComposerEvents {
    data object SendMessage : MessageComposerEvents

    data class SetMode(val composerMode: MessageComposerMode) : MessageComposerEvents

    data object CloseSpecialMode : MessageComposerEvents

    /** The screen pauses: the text is kept as the room's draft. */
    data object SaveDraft : MessageComposerEvents
}
