/*
 * Turns a scope and a sheet state into a plain callback, and each call launches a new coroutine
 * that runs the suspending show().
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateRoomRootViewShowSheetLambda(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    ) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show()}
    }
}
