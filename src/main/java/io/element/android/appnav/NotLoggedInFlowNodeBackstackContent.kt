/*
 * Adapts a scoped composable block into a plain no-argument composable value, joining the slider
 * handler, backstack nav model and params state into a scope at each call.
 */
package io.element.android.appnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.bumble.appyx.core.composable.ChildrenTransitionScope
import com.bumble.appyx.core.navigation.NavModel
import com.bumble.appyx.core.navigation.transition.TransitionParams
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.navmodel.backstack.transitionhandler.BackStackSlider

/**
 * Runs the backstack children content inside a [ChildrenTransitionScope]
 * built from the current transition params.
 */
class NotLoggedInFlowNodeBackstackContent(
    private val transitionHandler: BackStackSlider<NotLoggedInFlowNode.NavTarget>,
    private val navModel: NavModel<NotLoggedInFlowNode.NavTarget, BackStack.State>,
    private val transitionParamsState: State<TransitionParams>,
    private val block: @Composable ChildrenTransitionScope<NotLoggedInFlowNode.NavTarget, BackStack.State>.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the State value during composition makes this recompose, with a fresh scope,
        // whenever the transition params change.
        with(
            ChildrenTransitionScope(transitionHandler, transitionParamsState.value, navModel)
        ) {
            // The block runs with that scope as its receiver.
            block()
        }
    }
}
