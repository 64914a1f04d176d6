/*
 * Stateless padding choice kept as one shared INSTANCE. It is equal to any instance of its class,
 * hashes to a fixed constant and prints "None". paddingValues passes this object to
 * PollKindKt.paddingValues to obtain the PaddingValuesImpl.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

public final class ListSupportingTextDefaults$Padding$None implements ListSupportingTextDefaults$Padding {
    public static final ListSupportingTextDefaults$Padding$None INSTANCE = new ListSupportingTextDefaults$Padding$None();

    @Override
    public PaddingValuesImpl paddingValues() {
        return PollKindKt.paddingValues(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type check alone decides equality, since the class has no fields.
        return other instanceof ListSupportingTextDefaults$Padding$None;
    }

    @Override
    public int hashCode() {
        return -948577773;
    }

    @Override
    public String toString() {
        return "None";
    }
}
