/*
 * Builds the login flow by creating a LoginFlowNode as a child of the given parent, with the given
 * build context.
 */
package io.element.android.features.login.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.features.login.api.LoginEntryPoint
import io.element.android.libraries.architecture.createNode

class DefaultLoginEntryPoint : LoginEntryPoint {
    override fun createNode(parentNode: Node, buildContext: BuildContext): Node {
        return parentNode.createNode<LoginFlowNode>(buildContext)
    }
}
