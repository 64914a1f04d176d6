/*
 * Two-state enum for keyboard visibility; entries is built once from values() through
 * HexFormatKt.enumEntries.
 */
package io.element.android.libraries.designsystem.components.keyboard;

import kotlin.enums.EnumEntries;
import kotlin.text.HexFormatKt;

public enum Keyboard {
    Opened,
    Closed;

    private static final EnumEntries entries = HexFormatKt.enumEntries(values());

    Keyboard() {
    }
}
