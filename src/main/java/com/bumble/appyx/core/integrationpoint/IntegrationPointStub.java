/*
 * Stands in for an integration point on nodes never attached to a real one. Up-navigation fails
 * loudly with an IllegalStateException, while the configuration-change query quietly answers
 * false.
 */
package com.bumble.appyx.core.integrationpoint;

import android.os.Bundle;

import org.jsoup.parser.Token;

/**
 * A stub of IntegrationPoint for nodes that were never integrated with a real one.
 */
public final class IntegrationPointStub extends Token {

    @Override
    public final void handleUpNavigation() {
        // Throwing instead of ignoring the call exposes code paths that need a working integration
        // point, such as access before it is attached to the node.
        throw new IllegalStateException(
                "You're accessing an IntegrationPointStub. This means you're using a Node without ever integrating it to "
                        + "a proper IntegrationPoint. This is fine during tests with limited scope, but it looks like the code "
                        + "that leads here requires interfacing with a valid implementation. You may be attempting to access the "
                        + "IntegrationPoint before it is attached to the Node.");
    }

    @Override
    public final boolean isChangingConfigurations() {
        return false;
    }

    public IntegrationPointStub(Bundle bundle) {
        super(bundle);
    }
}
