/*
 * Two sizes for a rounded icon, Medium and Big, with $ENTRIES caching them in declaration order.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RoundedIconAtomSize {
    Medium,
    Big;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RoundedIconAtomSize() {
    }
}
