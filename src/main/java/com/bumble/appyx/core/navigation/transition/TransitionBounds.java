/*
 * Holds the width and height of a transition area as raw float values in Dp units, with value
 * equality and a Dp-formatted text form.
 */
package com.bumble.appyx.core.navigation.transition;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;

public final class TransitionBounds {
    public final float height;
    public final float width;

    public TransitionBounds(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int hashCode() {
        // Width is weighted by 31 so swapped dimensions usually hash apart; for width 1f and
        // height 2f the result is hash(2f) + 31 * hash(1f).
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return BackEventCompat$$ExternalSyntheticOutline0.m("TransitionBounds(width=", Dp.toString_impl(this.width), ", height=", Dp.toString_impl(this.height), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionBounds)) {
            return false;
        }
        TransitionBounds transitionBounds = (TransitionBounds) obj;
        // Values are compared through Dp, width first, so the height check runs only when the
        // widths already match.
        if (!Dp.equals_impl0(this.width, transitionBounds.width)) {
            return false;
        }
        return Dp.equals_impl0(this.height, transitionBounds.height);
    }
}
