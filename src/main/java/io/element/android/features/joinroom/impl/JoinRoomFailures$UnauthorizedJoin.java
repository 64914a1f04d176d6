/*
 * A failure value used as a single shared exception instance. Equality depends only on the type,
 * the hash code is constant, and toString always returns the same fixed name.
 */
package io.element.android.features.joinroom.impl;

import androidx.media3.decoder.DecoderException;

public final class JoinRoomFailures$UnauthorizedJoin extends DecoderException {
    /**
     * The shared instance that callers reuse instead of constructing a new one each time.
     */
    public static final JoinRoomFailures$UnauthorizedJoin INSTANCE = new JoinRoomFailures$UnauthorizedJoin();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances of this class compare equal, so a separately constructed one still
        // equals INSTANCE.
        if (!(other instanceof JoinRoomFailures$UnauthorizedJoin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps the hash consistent with type-only equality.
        return 275333601;
    }

    @Override
    public final String toString() {
        return "UnauthorizedJoin";
    }
}
