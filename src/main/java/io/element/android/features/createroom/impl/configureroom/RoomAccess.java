/*
 * Enumerates the two room access choices, Anyone and Knocking, and $ENTRIES caches them once as an
 * EnumEntries list.
 */
package io.element.android.features.createroom.impl.configureroom;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoomAccess {
    Anyone,
    Knocking;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RoomAccess() {
    }
}
