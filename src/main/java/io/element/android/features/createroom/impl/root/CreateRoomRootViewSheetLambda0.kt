/*
 * A click callback that launches a coroutine on coroutineScope to show sheetState, and returns
 * without waiting. Id 0 runs CreateRoomRootViewSheetShow; any other id runs
 * CreateRoomRootViewContentSheetShow.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateRoomRootViewSheetLambda0(
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val block = CreateRoomRootViewSheetShow(sheetState)
                coroutineScope.launch(block = block)
            }
            else -> {
                val block = CreateRoomRootViewContentSheetShow(sheetState)
                coroutineScope.launch(block = block)
            }
        }
    }
}
