/*
 * Drives a shared FAB visibility flag from nested scrolling: a vertical delta below -10 hides it
 * and one above 10 shows it. Returning Offset.Zero leaves the whole scroll to the child.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class CreateRoomRootViewFabNestedScrollConnection (
    private val isFabVisible: MutableState<Boolean>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        when {
            available.y < -10f -> isFabVisible.value = false
            available.y > 10f -> isFabVisible.value = true
        }
        return Offset.Zero
    }
}
