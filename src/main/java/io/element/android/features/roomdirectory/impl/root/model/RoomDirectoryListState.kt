/*
 * Holds the room descriptions loaded so far and whether more remain to load, compared by value
 * over both fields.
 */
package io.element.android.features.roomdirectory.impl.root.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class RoomDirectoryListState(
    val items: ImmutableList<RoomDescription>,
    // Is true if the end of the list has not been reached
    val hasMoreToLoad: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomDirectoryListState) return false
        if (hasMoreToLoad != other.hasMoreToLoad) return false
        return items == other.items
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal states always hash alike.
        return hasMoreToLoad.hashCode() * 31 + items.hashCode()
    }

    override fun toString(): String {
        return "RoomDirectoryListState(hasMoreToLoad=$hasMoreToLoad, items=$items)"
    }

    companion object {
        /**
         * Starts empty but with hasMoreToLoad true, so the first load is still expected.
         */
        val Default = RoomDirectoryListState(items = persistentListOf(), hasMoreToLoad = true)
    }
}
