package org.matrix.rustcomponents.sdk

/**
 * A message draft kept for a room (Room.saveComposerDraft, loadComposerDraft): its text, as
 * Markdown and as HTML, and what kind of message it is.
 */
data class ComposerDraft(val `plainText`: String, val `htmlText`: String?, val `draftType`: ComposerDraftType) {
    companion object
}

/** A new message (1), an answer to an event (2), or a new text of an event (3). */
sealed class ComposerDraftType {
    data object NewMessage : ComposerDraftType()

    data class Reply(val `eventId`: String) : ComposerDraftType()

    data class Edit(val `eventId`: String) : ComposerDraftType()
}
