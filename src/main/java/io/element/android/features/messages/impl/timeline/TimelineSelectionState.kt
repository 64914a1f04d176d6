/*
 * Keeps the selected timeline item ids as an immutable set plus a selection-mode flag. toggle
 * returns a new state rather than changing this one, and the mode is recomputed from whether any
 * id remains selected, including when the Saver restores a state.
 */
package io.element.android.features.messages.impl.timeline

import androidx.compose.runtime.saveable.Saver

import io.element.android.libraries.matrix.api.core.UniqueId

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

data class TimelineSelectionState(val isSelectionMode: Boolean, val selectedIds: PersistentSet<UniqueId>) {
    constructor() : this(false, persistentSetOf())

    fun isSelected(uniqueId: UniqueId): Boolean = selectedIds.contains(uniqueId)

    /**
     * Ids move as a group. With {a} selected, toggling [a, b] gives {a, b}, and toggling [a, b]
     * again empties the set and ends selection mode. An empty list leaves the ids unchanged.
     */
    fun toggle(uniqueIds: ArrayList<UniqueId>): TimelineSelectionState {
        // Deselect when every given id is already selected, otherwise select them all
        val select = uniqueIds.all(selectedIds::contains).not()
        val nextIds = when (select) {
            true -> selectedIds.addAll(uniqueIds)
            else -> selectedIds.removeAll(uniqueIds)
        }
        return TimelineSelectionState(isSelectionMode = nextIds.isNotEmpty(), selectedIds = nextIds)
    }

    companion object {
        val Saver: Saver<TimelineSelectionState, List<String>> = Saver(
            save = { value -> value.selectedIds.map(UniqueId::value) },
            restore = { ids -> TimelineSelectionState(ids.isNotEmpty(), ids.map(::UniqueId).toPersistentSet()) },
        )
    }
}
