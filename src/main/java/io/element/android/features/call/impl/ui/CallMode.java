/*
 * Lists the two call modes, Audio and Video, and $ENTRIES caches them once as an EnumEntries list.
 */
package io.element.android.features.call.impl.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallMode {
    Audio,
    Video;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    CallMode() {
    }
}
