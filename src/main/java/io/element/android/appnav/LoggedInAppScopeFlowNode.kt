/*
 * Builds the flow node that sits above LoggedInFlowNode: its back stack starts at Root, the only
 * NavTarget, which resolves to a LoggedInFlowNode. While the node is being constructed, it calls
 * sessionComponentFactory with the MatrixClient from its Inputs and keeps the result as
 * daggerComponent.
 */
package io.element.android.appnav

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.DaggerComponentOwner
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.matrix.api.MatrixClient
import kotlinx.parcelize.Parcelize

/** Holds the session's object graph for the logged-in flow below it. */
class LoggedInAppScopeFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    sessionComponentFactory: (MatrixClient) -> Any,
) : BaseFlowNode<LoggedInAppScopeFlowNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget.Root, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
), DaggerComponentOwner {
    /**
     * These inputs must be given to the node before it is constructed, because the daggerComponent
     * initializer reads them.
     */
    data class Inputs(val matrixClient: MatrixClient) : NodeInputs

    /**
     * The initializer runs once per node, so the factory is called once for each instance.
     */
    override val daggerComponent: Any = sessionComponentFactory(inputs<Inputs>().matrixClient)

    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object Root : NavTarget
    }

    /**
     * navTarget is not read, since Root is the only target.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = createNode<LoggedInFlowNode>(buildContext)

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
