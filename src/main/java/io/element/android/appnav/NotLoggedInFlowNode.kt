/*
 * Holds the app's screens while no session exists, as a backstack whose only target is the login
 * flow. The backstack starts on that target and keeps its entries in the build context's
 * saved-state map. Resolving the target leaves building the node to the login entry point, and the
 * view draws whatever entry the backstack holds.
 */
package io.element.android.appnav

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.features.login.api.LoginEntryPoint
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import kotlinx.parcelize.Parcelize

/** What the app shows with no session: the login flow. */
class NotLoggedInFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val loginEntryPoint: LoginEntryPoint,
) : BaseFlowNode<NotLoggedInFlowNode.NavTarget>(
    backstack = BackStack(
        initialElement = NavTarget.LoginFlow,
        savedStateMap = buildContext.savedStateMap,
    ),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * Parcelable so the backstack can save and restore its entries; the single object is the only
     * place this node can go.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object LoginFlow : NavTarget
    }

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node {
        return when (navTarget) {
            // The login feature builds its own node, with this node passed as its parent.
            NavTarget.LoginFlow -> loginEntryPoint.createNode(this, buildContext)
        }
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
