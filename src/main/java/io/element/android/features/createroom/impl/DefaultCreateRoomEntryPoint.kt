/*
 * Builds CreateRoomRootNode under the given parent. The callback is passed as a plugin, so the
 * node can find it and report which chat to open.
 */
package io.element.android.features.createroom.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.features.createroom.api.CreateRoomEntryPoint
import io.element.android.features.createroom.impl.root.CreateRoomRootNode
import io.element.android.libraries.architecture.createNode

class DefaultCreateRoomEntryPoint : CreateRoomEntryPoint {
    override fun createNode(parentNode: Node, buildContext: BuildContext, callback: CreateRoomEntryPoint.Callback): Node {
        return parentNode.createNode<CreateRoomRootNode>(buildContext, plugins = listOf(callback))
    }
}
