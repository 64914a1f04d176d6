/*
 * Immutable value holding a message's on-screen box (x, y, width, height) and whether the message
 * is the user's own, with field-by-field equality, hashing and a readable text form.
 */
package io.element.android.features.messages.impl.actionlist;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

public final class MessagePosition {
    public final float height;
    public final boolean isMine;
    public final float width;
    public final float x;
    public final float y;

    public MessagePosition(float x, float y, float width, float height, boolean isMine) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isMine = isMine;
    }

    /**
     * Folds x, y, width and height into the hash in that order, using 31 as the multiplier each
     * time, then adds the boolean's hash, so equal positions hash alike.
     */
    public final int hashCode() {
        int m = Scale$$ExternalSyntheticOutline0.m(Scale$$ExternalSyntheticOutline0.m(Scale$$ExternalSyntheticOutline0.m(Float.hashCode(this.x) * 31, this.y, 31), this.width, 31), this.height, 31);
        return Boolean.hashCode(this.isMine) + m;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MessagePosition(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", isMine=");
        // The helper finishes the text with the isMine value and the closing parenthesis passed to
        // it.
        return BackEventCompat$$ExternalSyntheticOutline0.m(")", sb, this.isMine);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessagePosition)) {
            return false;
        }
        MessagePosition messagePosition = (MessagePosition) other;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f from -0.0f, which
        // matches Float.hashCode and keeps equals and hashCode in agreement.
        if (Float.compare(this.x, messagePosition.x) != 0 || Float.compare(this.y, messagePosition.y) != 0 || Float.compare(this.width, messagePosition.width) != 0 || Float.compare(this.height, messagePosition.height) != 0 || this.isMine != messagePosition.isMine) {
            return false;
        }
        return true;
    }
}
