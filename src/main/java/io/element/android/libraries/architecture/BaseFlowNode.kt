package io.element.android.libraries.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.ParentNode
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack

/** A node that shows one child at a time, from a back stack. */
abstract class BaseFlowNode<NavTarget : Any>(
    val backstack: BackStack<NavTarget>,
    buildContext: BuildContext,
    plugins: List<Plugin>,
) : ParentNode<NavTarget>(
    navModel = backstack,
    buildContext = buildContext,
    plugins = plugins,
)

/**
 * Shows the flow's current child. A change of child takes effect at once: each transition of the
 * back stack is finished as soon as it starts, and the child's saved state is kept.
 */
@Composable
fun <NavTarget : Any> BaseFlowNode<NavTarget>.BackstackView(modifier: Modifier = Modifier) {
    val elements by backstack.elements.collectAsState()
    LaunchedEffect(elements) {
        val inTransition = elements.filter { it.fromState != it.targetState }.map { it.key }
        if (inTransition.isNotEmpty()) backstack.onTransitionFinished(inTransition)
    }
    val saveableStateHolder = rememberSaveableStateHolder()
    val active = elements.lastOrNull { it.targetState == com.bumble.appyx.navmodel.backstack.BackStack.State.ACTIVE } ?: return
    key(active.key.id) {
        saveableStateHolder.SaveableStateProvider(active.key.id) {
            childOrCreate(active.key).node.Compose(modifier)
        }
    }
}
