/*
 * Roots the app's node tree in one permanent child, the RootFlowNode, whose navigation state is
 * kept in the build context's saved state map. The node takes its graph from the running
 * application and passes intents down once the root flow is attached.
 */
package ir.lannoren.messenger

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.core.composable.PermanentChild
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.navigation.model.permanent.PermanentNavModel
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.node.ParentNode
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.appnav.RootFlowNode
import io.element.android.libraries.architecture.DaggerComponentOwner
import io.element.android.libraries.architecture.createNode
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/** The top of the node tree: it holds the root flow for as long as the activity lives. */
class MainNode private constructor(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val permanentNavModel: PermanentNavModel<MainNode.RootNavTarget>,
) : ParentNode<MainNode.RootNavTarget>(
    navModel = permanentNavModel,
    buildContext = buildContext,
    plugins = plugins,
), DaggerComponentOwner {
    /**
     * The permanent model holds the single target RootNavTarget, so there is only one child to
     * resolve.
     */
    constructor(buildContext: BuildContext, plugins: List<Plugin>) : this(
        buildContext,
        plugins,
        PermanentNavModel(setOf(RootNavTarget), buildContext.savedStateMap),
    )

    /**
     * MessengerApplication.onCreate must have set instance before this is read.
     */
    override val daggerComponent: Any
        get() = MessengerApplication.instance.daggerComponent

    override fun resolve(navTarget: RootNavTarget, buildContext: BuildContext): Node {
        return createNode<RootFlowNode>(buildContext)
    }

    /** Hands [intent] to the root flow once it is attached. */
    fun handleIntent(intent: Intent) {
        // Launched on the node's lifecycle scope. An intent that arrives before the root flow
        // exists waits for it, and it is dropped if that scope ends first.
        lifecycleScope.launch {
            waitForChildAttached<RootFlowNode>().handleIntent(intent)
        }
    }

    @Composable
    override fun View(modifier: Modifier) {
        PermanentChild(permanentNavModel, RootNavTarget)
    }

    @Parcelize
    object RootNavTarget : Parcelable
}
