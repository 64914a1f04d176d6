package io.element.android.features.call.impl.ui;

import kotlin.enums.EnumEntries;
import kotlin.text.HexFormatKt;

/**
 * Declaration order fixes ordinal() and the order of $ENTRIES.
 */
public enum CallMode {
    Audio,
    Video;

    private static final EnumEntries $ENTRIES = HexFormatKt.enumEntries(values());

    CallMode() {
    }
}
