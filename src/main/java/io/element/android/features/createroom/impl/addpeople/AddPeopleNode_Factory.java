/*
 * Keeps the RoomCallStatePresenter_Factory given at construction in its presenter field and
 * defines no creation method of its own.
 */
package io.element.android.features.createroom.impl.addpeople;

import io.element.android.features.roomcall.impl.RoomCallStatePresenter_Factory;

public final class AddPeopleNode_Factory {
    public final RoomCallStatePresenter_Factory presenter;

    public AddPeopleNode_Factory(RoomCallStatePresenter_Factory presenter) {
        this.presenter = presenter;
    }
}
