/*
 * Holds a background and a foreground colour, each as a packed Compose Color long, and gives the
 * pair value semantics. Equality compares both colours through Color.equals_impl0, the hash mixes
 * both, and toString prints both as Color strings.
 */
package io.element.android.compound.theme;

import androidx.compose.ui.graphics.Color;

public final class AvatarColors {
    public final long background;
    public final long foreground;

    public AvatarColors(long background, long foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    /**
     * Multiplies the background hash by 31 and adds the foreground hash, so swapping the two
     * colours usually changes the hash.
     */
    public final int hashCode() {
        return Long.hashCode(this.foreground) + (Long.hashCode(this.background) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AvatarColors(background=");
        builder.append(Color.toString_impl(this.background));
        builder.append(", foreground=");
        builder.append(Color.toString_impl(this.foreground));
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarColors)) {
            return false;
        }
        AvatarColors avatarColors = (AvatarColors) obj;
        return Color.equals_impl0(this.background, avatarColors.background) && Color.equals_impl0(this.foreground, avatarColors.foreground);
    }
}
