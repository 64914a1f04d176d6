package io.element.android.features.createroom.api

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.RoomId

/** Builds the new-chat screen as a child of a parent node; the callback opens the chat it starts. */
interface CreateRoomEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext, callback: Callback): Node

    interface Callback : Plugin {
        fun onOpenRoom(roomId: RoomId)
    }
}
