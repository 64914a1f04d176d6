/*
 * A suspending block that closes the bottom sheet by calling sheetState.hide(), suspending until
 * that call returns.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class CreateRoomRootViewSheetHide(
    val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
