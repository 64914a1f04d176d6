package io.element.android.features.roomlist.api

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.RoomId

/** Builds the chat list as a child of a parent node; the callback takes the user elsewhere. */
interface RoomListEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext, callback: Callback): Node

    interface Callback : Plugin {
        fun onRoomClick(roomId: RoomId)
        fun onCreateRoomClick()

        /** A drawer item that leads to another screen (any id but 7 and 8, which the list handles). */
        fun onMenuClick(menuId: Int)
    }
}
