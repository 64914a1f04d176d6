package io.element.android.features.roomlist.impl

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/** Opens the side drawer (RoomListViewLambda4, id 0). */
@Suppress("UNUSED_PARAMETER")
fun RoomListView5Effect(drawerState: DrawerState, completion: Any?): suspend CoroutineScope.() -> Unit = { drawerState.open() }

/** Closes the side drawer (RoomListViewLambda4, other ids). */
@Suppress("UNUSED_PARAMETER")
fun RoomListView6Effect(drawerState: DrawerState, completion: Any?): suspend CoroutineScope.() -> Unit = { drawerState.close() }
