/*
 * Three icon color button styles, with $ENTRIES holding them in declaration order.
 */
package io.element.android.libraries.designsystem.theme.components;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum IconColorButtonStyle {
    Primary,
    Secondary,
    Disabled;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
