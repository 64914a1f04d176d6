package io.element.android.features.messages.impl.draft;

import okhttp3.JavaNetCookieJar;

public final class DefaultComposerDraftService {
    public final MatrixComposerDraftStore matrixComposerDraftStore;
    public final JavaNetCookieJar volatileComposerDraftStore;

    /**
     * Takes the volatile store first, the reverse of the field order; neither argument is checked.
     */
    public DefaultComposerDraftService(JavaNetCookieJar volatileComposerDraftStore, MatrixComposerDraftStore matrixComposerDraftStore) {
        this.volatileComposerDraftStore = volatileComposerDraftStore;
        this.matrixComposerDraftStore = matrixComposerDraftStore;
    }
}
