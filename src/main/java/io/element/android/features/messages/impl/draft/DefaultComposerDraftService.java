package io.element.android.features.messages.impl.draft;

public final class DefaultComposerDraftService {
    public final MatrixComposerDraftStore matrixComposerDraftStore;
    public final VolatileComposerDraftStore volatileComposerDraftStore;

    /**
     * Takes the volatile store first, the reverse of the field order; neither argument is checked.
     */
    public DefaultComposerDraftService(VolatileComposerDraftStore volatileComposerDraftStore, MatrixComposerDraftStore matrixComposerDraftStore) {
        this.volatileComposerDraftStore = volatileComposerDraftStore;
        this.matrixComposerDraftStore = matrixComposerDraftStore;
    }

    /** The store of volatile drafts (the text put aside while editing a message), or of the room's draft. */
    public ComposerDraftStore store(boolean isVolatile) {
        return isVolatile ? volatileComposerDraftStore : matrixComposerDraftStore;
    }
}
