/*
 * Wraps a call to CreateRoomRootView as a composable object. The constructor captures the state,
 * seven callbacks and a modifier, and invoke() passes them on by position. Reordering these
 * parameters means keeping CreateRoomRootView's order.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CreateRoomRootViewLambda10(
    private val state: CreateRoomRootState,
    private val onBackClick: () -> Unit,
    private val onCreateRoomClick: () -> Unit,
    private val onQueryEntered: (String) -> Unit,
    private val onInviteContact: () -> Unit,
    private val onOpenSearch: () -> Unit,
    private val onCloseSearch: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        CreateRoomRootView(
            state, onBackClick, onCreateRoomClick, onQueryEntered,
            onInviteContact,onOpenSearch,onCloseSearch,onDismiss,modifier,
        )
    }
}
