/*
 * Pairs each room access option for room creation with string resource ids for its title and its
 * description.
 */
package io.element.android.features.createroom.impl.configureroom;

import ir.lannoren.messenger.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoomAccessItem {
    Anyone(R.string.screen_create_room_room_access_section_anyone_option_title, R.string.screen_create_room_room_access_section_anyone_option_description),
    AskToJoin(R.string.screen_create_room_room_access_section_knocking_option_title, R.string.screen_create_room_room_access_section_knocking_option_description);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int description;
    private final int title;

    /**
     * Arguments arrive as title and then description, so each constant must list its title
     * resource first.
     */
    RoomAccessItem(int title, int description) {
        this.title = title;
        this.description = description;
    }
}
