/*
 * Groups three lists and a flag, and derives equality, hashing and text from all four fields, so
 * two instances with equal contents compare and hash alike.
 */
package uniffi.wysiwyg_composer;

import java.util.ArrayList;

public final class MentionsState {
    public ArrayList roomAliases;
    public ArrayList roomIds;
    public boolean hasAtRoomMention;
    public ArrayList userIds;

    /**
     * Lists are compared with ArrayList.equals, which needs the same elements in the same order,
     * and the flag is checked last; the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MentionsState)) {
            return false;
        }
        ArrayList userIds2 = ((MentionsState) obj).userIds;
        if (!this.userIds.equals(userIds2)) {
            return false;
        }
        ArrayList roomIds2 = ((MentionsState) obj).roomIds;
        if (!this.roomIds.equals(roomIds2)) {
            return false;
        }
        ArrayList roomAliases2 = ((MentionsState) obj).roomAliases;
        if (!this.roomAliases.equals(roomAliases2)) {
            return false;
        }
        return this.hasAtRoomMention == ((MentionsState) obj).hasAtRoomMention;
    }

    public final String toString() {
        return "MentionsState(userIds=" + this.userIds + ", roomIds=" + this.roomIds + ", roomAliases=" + this.roomAliases + ", hasAtRoomMention=" + this.hasAtRoomMention + ")";
    }

    /**
     * Folds the four hashes in field order with multiplier 31, using the same fields that equals
     * checks; for example, all list hashes 0 and a false flag give Boolean.hashCode(false), which
     * is 1237.
     */
    public final int hashCode() {
        return ((((this.userIds.hashCode() * 31) + this.roomIds.hashCode()) * 31) + this.roomAliases.hashCode()) * 31 + Boolean.hashCode(this.hasAtRoomMention);
    }
}
