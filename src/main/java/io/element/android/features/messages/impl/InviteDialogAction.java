/*
 * Enumerates the two answers Cancel and Invite, and builds their entries list once from values().
 */
package io.element.android.features.messages.impl;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InviteDialogAction {
    Cancel,
    Invite;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
