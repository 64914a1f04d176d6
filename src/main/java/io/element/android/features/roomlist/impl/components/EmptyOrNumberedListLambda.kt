/*
 * Wraps a restartable composable call as a (Composer, Int) function. classId selects the call: 0
 * and 1 both run EmptyViewForFilterStates, and any other value runs NumberedListOrganism. Each
 * call receives the stored list, modifier and changed flags, with bit 1 set before
 * updateChangedFlags.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.element.android.libraries.architecture.NumberedListOrganism
import io.element.android.libraries.di.RoomScope
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

class EmptyOrNumberedListLambda(
    private val list: AbstractPersistentList<*>,
    private val modifier: Modifier,
    private val changed: Int,
    private val classId: Int
) : (Composer, Int) -> Unit {
    /**
     * force is never read; the flags passed on come only from the changed value captured at
     * construction.
     */
    override fun invoke(composer: Composer, force: Int) {
        when(this.classId) {
            0 -> {RoomScope.EmptyViewForFilterStates(
                this.list,
                this.modifier,
                composer,
                updateChangedFlags(this.changed or 1)
            )}
            1 -> {RoomScope.EmptyViewForFilterStates(
                this.list,
                this.modifier,
                composer,
                updateChangedFlags(this.changed or 1)
            )}
            else -> {NumberedListOrganism(
                this.list,
                this.modifier,
                composer,
                updateChangedFlags(this.changed or 1)
            )}
        }
    }
}
