package io.element.android.libraries.matrix.api.room.draft

import io.element.android.libraries.matrix.api.core.EventId

/** A message the user began in a room, kept for later. */
data class ComposerDraft(val plainText: String, val htmlText: String?, val draftType: ComposerDraftType)

sealed interface ComposerDraftType {
    data object NewMessage : ComposerDraftType

    data class Reply(val eventId: EventId) : ComposerDraftType

    data class Edit(val eventId: EventId) : ComposerDraftType
}
