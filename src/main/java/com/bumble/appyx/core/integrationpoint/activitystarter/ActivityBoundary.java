/*
 * Subclasses KeyTypeManager without adding anything; the constructor hands its node straight to
 * the superclass.
 */
package com.bumble.appyx.core.integrationpoint.activitystarter;

import com.google.crypto.tink.internal.KeyTypeManager;

import okhttp3.internal.http2.Huffman$Node;

public final class ActivityBoundary extends KeyTypeManager {
    public ActivityBoundary(Huffman$Node node) {
        super(node);
    }
}
