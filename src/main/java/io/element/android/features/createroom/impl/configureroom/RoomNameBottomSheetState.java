/*
 * Enumerates three sheet states, KEYBOARD, EMOJI and NONE, and $ENTRIES caches them once as an
 * EnumEntries list.
 */
package io.element.android.features.createroom.impl.configureroom;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoomNameBottomSheetState {
    KEYBOARD,
    EMOJI,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RoomNameBottomSheetState() {
    }
}
