/*
 * Starts one of two drawer effects as a new coroutine in the captured scope, passing each effect
 * the drawer state; id 0 picks the first effect and any other id the second.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one of the drawer coroutines in [scope]; [classId] selects which one.
 */
class RoomListViewLambda4(contextScope: CoroutineScope, drawerState: DrawerState, i: Int) : () -> Any? {
    val classId: Int = i
    val scope: CoroutineScope = contextScope
    val drawerState: DrawerState = drawerState

    override fun invoke(): Any? {
        val contextScope = scope
        when (classId) {
            0 -> {
                val roomListView5Effect = RoomListView5Effect(drawerState, null)
                // launch returns at once and its Job is dropped, so invoke returns Unit before the
                // effect runs, and repeated calls can overlap.
                contextScope.launch(block = roomListView5Effect)
                return Unit
            }
            else -> {
                val roomListView6Effect = RoomListView6Effect(drawerState, null)
                contextScope.launch(block = roomListView6Effect)
                return Unit
            }
        }
    }
}
