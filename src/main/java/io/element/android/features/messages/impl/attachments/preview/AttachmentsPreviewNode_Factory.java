/*
 * Keeps the Dagger InstanceFactory handed to its constructor in one public final field.
 */
package io.element.android.features.messages.impl.attachments.preview;

import dagger.internal.InstanceFactory;

public final class AttachmentsPreviewNode_Factory {
    /**
     * Assigned once in the constructor and readable directly by callers.
     */
    public final InstanceFactory presenterFactory;

    public AttachmentsPreviewNode_Factory(InstanceFactory presenterFactory) {
        this.presenterFactory = presenterFactory;
    }
}
