/*
 * Stateless padding choice for large leading content, kept as one shared INSTANCE. It is equal to
 * any instance of its class, hashes to a fixed constant and prints its bare name. paddingValues
 * hands this object to PollKindKt.paddingValues for the PaddingValuesImpl.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

public final class ListSupportingTextDefaults$Padding$LargeLeadingContent implements ListSupportingTextDefaults$Padding {
    public static final ListSupportingTextDefaults$Padding$LargeLeadingContent INSTANCE = new ListSupportingTextDefaults$Padding$LargeLeadingContent();

    @Override
    public PaddingValuesImpl paddingValues() {
        return PollKindKt.paddingValues(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type check alone decides equality, since the class has no fields to compare.
        return other instanceof ListSupportingTextDefaults$Padding$LargeLeadingContent;
    }

    @Override
    public int hashCode() {
        return 1559901811;
    }

    @Override
    public String toString() {
        return "LargeLeadingContent";
    }
}
