package io.element.android.libraries.roomselect.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.roomselect.api.RoomSelectEntryPoint
import io.element.android.libraries.roomselect.api.RoomSelectMode

class DefaultRoomSelectEntryPoint : RoomSelectEntryPoint {
    override fun createNode(parentNode: Node, buildContext: BuildContext, mode: RoomSelectMode, callback: RoomSelectEntryPoint.Callback): Node =
        parentNode.createNode<RoomSelectNode>(buildContext, listOf(RoomSelectNode.Inputs(mode), callback))
}
