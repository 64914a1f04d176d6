package io.element.android.libraries.roomselect.api

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo

/** Builds the screen that chooses rooms as a child of [parentNode]; [Callback] hears what was chosen. */
interface RoomSelectEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext, mode: RoomSelectMode, callback: Callback): Node

    interface Callback : Plugin {
        fun onDismiss()

        fun onSubmit(rooms: List<SelectRoomInfo>)
    }
}
