/*
 * Stateless padding choice kept as one shared INSTANCE. Equality is by type alone, hashCode is a
 * fixed constant and toString gives the bare name. paddingValues passes this object to
 * PollKindKt.paddingValues to get the PaddingValuesImpl.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

public final class ListSupportingTextDefaults$Padding$Default implements ListSupportingTextDefaults$Padding {
    public static final ListSupportingTextDefaults$Padding$Default INSTANCE = new ListSupportingTextDefaults$Padding$Default();

    @Override
    public PaddingValuesImpl paddingValues() {
        return PollKindKt.paddingValues(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, so a freshly built one still matches
        // INSTANCE.
        return other instanceof ListSupportingTextDefaults$Padding$Default;
    }

    @Override
    public int hashCode() {
        return 1225587078;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
