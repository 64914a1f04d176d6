/*
 * Builds the chat list's node under the given parent and passes the callback in as the node's only
 * plugin, which RoomListNode then looks up to navigate.
 */
package io.element.android.features.roomlist.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.features.roomlist.api.RoomListEntryPoint
import io.element.android.libraries.architecture.createNode

class DefaultRoomListEntryPoint : RoomListEntryPoint {
    override fun createNode(parentNode: Node, buildContext: BuildContext, callback: RoomListEntryPoint.Callback): Node {
        return parentNode.createNode<RoomListNode>(buildContext, plugins = listOf(callback))
    }
}
