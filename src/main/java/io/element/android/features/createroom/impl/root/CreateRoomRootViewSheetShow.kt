/*
 * A suspending block that opens the bottom sheet by calling sheetState.show();
 * CreateRoomRootViewSheetLambda0 launches it when its classId is 0.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class CreateRoomRootViewSheetShow(
    val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
