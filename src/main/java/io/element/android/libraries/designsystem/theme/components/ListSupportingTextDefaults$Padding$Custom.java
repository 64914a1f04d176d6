/*
 * Carries a caller-chosen padding in Dp, stored as a raw float, and gives it value semantics, so
 * two instances with the same padding are equal and hash alike. The PaddingValuesImpl itself comes
 * from PollKindKt.paddingValues, which receives this object.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

public final class ListSupportingTextDefaults$Padding$Custom implements ListSupportingTextDefaults$Padding {
    /**
     * Raw Dp value; equality reads it through Dp.equals_impl0 and hashing through Float.hashCode,
     * so both work on the same float.
     */
    public final float padding;

    public ListSupportingTextDefaults$Padding$Custom(float padding) {
        this.padding = padding;
    }

    @Override
    public PaddingValuesImpl paddingValues() {
        return PollKindKt.paddingValues(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListSupportingTextDefaults$Padding$Custom)) {
            return false;
        }
        return Dp.equals_impl0(this.padding, ((ListSupportingTextDefaults$Padding$Custom) other).padding);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.padding);
    }

    @Override
    public String toString() {
        // The padding is printed in Dp text form, not as a bare float.
        return "Custom(padding=" + Dp.toString_impl(this.padding) + ")";
    }
}
