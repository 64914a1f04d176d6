/*
 * Hosts the profile in a back stack that starts at Root and restores from the build context's
 * saved state. BackstackView draws whichever node the current entry resolves to.
 */
package io.element.android.features.userprofile.impl

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.features.userprofile.impl.root.UserProfileNode
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.createNode
import kotlinx.parcelize.Parcelize

/** A user's profile; calls and verification, which it could lead to, come with their screens. */
class UserProfileFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
) : BaseFlowNode<UserProfileFlowNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget.Root, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object Root : NavTarget
    }

    /**
     * Every target resolves to a UserProfileNode given this flow's own plugins. This is how the
     * inputs and the callback from the entry point reach the profile screen.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = createNode<UserProfileNode>(buildContext, plugins)

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
