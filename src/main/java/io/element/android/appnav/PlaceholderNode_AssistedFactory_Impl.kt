/*
 * Creates a LoggedInFlowNode.PlaceholderNode through the AssistedNodeFactory contract, so callers
 * only see a plain Node.
 */
package io.element.android.appnav

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.libraries.architecture.AssistedNodeFactory

class PlaceholderNode_AssistedFactory_Impl : AssistedNodeFactory<Node> {
    /**
     * Passes the build context and plugins through unchanged and adds a fixed third argument of 2.
     */
    override fun create(
        buildContext: BuildContext,
        plugins: List<Any?>,
    ): Node = LoggedInFlowNode.PlaceholderNode(buildContext, plugins, 2)
}
