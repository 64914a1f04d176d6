package io.element.android.features.messages.impl.draft

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.draft.ComposerDraft

/** Keeps the composer's draft of each room. */
interface ComposerDraftStore {
    suspend fun loadDraft(roomId: RoomId): ComposerDraft?

    /** Keeps [draft], or forgets the room's draft when it is null. */
    suspend fun updateDraft(roomId: RoomId, draft: ComposerDraft?)
}

/** Drafts kept in memory while the app runs. */
class VolatileComposerDraftStore : ComposerDraftStore {
    private val drafts = mutableMapOf<RoomId, ComposerDraft>()

    override suspend fun loadDraft(roomId: RoomId) = drafts.remove(roomId)

    override suspend fun updateDraft(roomId: RoomId, draft: ComposerDraft?) {
        if (draft == null) drafts.remove(roomId) else drafts[roomId] = draft
    }
}

/** Drafts kept by the room itself, as the SDK keeps them. */
class MatrixComposerDraftStore(private val client: MatrixClient) : ComposerDraftStore {
    override suspend fun loadDraft(roomId: RoomId): ComposerDraft? =
        client.getRoom(roomId)?.use { it.loadComposerDraft().getOrNull() }

    override suspend fun updateDraft(roomId: RoomId, draft: ComposerDraft?) {
        client.getRoom(roomId)?.use { if (draft == null) it.clearComposerDraft() else it.saveComposerDraft(draft) }
    }
}
