/*
 * Two-state enum for keyboard visibility; entries is built once from values() through
 * EnumEntriesKt.enumEntries.
 */
package io.element.android.libraries.designsystem.components.keyboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Keyboard {
    Opened,
    Closed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    Keyboard() {
    }
}
