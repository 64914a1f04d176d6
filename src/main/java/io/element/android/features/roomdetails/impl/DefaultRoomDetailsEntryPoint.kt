/*
 * Builds the room details flow under the given parent, passing the initial target wrapped in
 * Inputs and the callback as its plugins, which RoomDetailsFlowNode reads back by type.
 */
package io.element.android.features.roomdetails.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.features.roomdetails.api.RoomDetailsEntryPoint
import io.element.android.libraries.architecture.createNode

class DefaultRoomDetailsEntryPoint : RoomDetailsEntryPoint {
    override fun createNode(
        parentNode: Node,
        buildContext: BuildContext,
        initialTarget: RoomDetailsEntryPoint.InitialTarget,
        callback: RoomDetailsEntryPoint.Callback,
    ): Node = parentNode.createNode<RoomDetailsFlowNode>(buildContext, listOf(RoomDetailsFlowNode.Inputs(initialTarget), callback))
}
