/*
 * Three validity states for a text field, None, Invalid and Valid; getEntries returns one shared
 * list built when the class loads.
 */
package io.element.android.libraries.designsystem.theme.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextFieldValidity {
    None,
    Invalid,
    Valid;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
