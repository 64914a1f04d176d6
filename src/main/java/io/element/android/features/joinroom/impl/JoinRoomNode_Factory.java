/*
 * Holds the LoggedInPresenter_Factory passed to its constructor in a public final field, and does
 * nothing else.
 */
package io.element.android.features.joinroom.impl;

import io.element.android.appnav.loggedin.LoggedInPresenter_Factory;

public final class JoinRoomNode_Factory {
    public final LoggedInPresenter_Factory presenterFactory;

    public JoinRoomNode_Factory(LoggedInPresenter_Factory loggedInPresenter_Factory) {
        this.presenterFactory = loggedInPresenter_Factory;
    }
}
