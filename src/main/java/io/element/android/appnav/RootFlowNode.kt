/*
 * Chooses between a splash, the login flow and a logged-in flow for the stored session by watching
 * the authentication service's logged-in state. onBuilt combines that state with the login flow's
 * done flag, restores the session's client through the session cache, and only then replaces the
 * backstack root. resolve later reads the same cache without suspending to build the logged-in
 * node, so the cache is state shared by both; a target whose session is missing from it resolves
 * to a blank splash node. The view wraps the backstack with the app-wide error dialog from the
 * presenter.
 */
package io.element.android.appnav

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.navmodel.backstack.operation.newRoot
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.appnav.root.RootPresenter
import io.element.android.appnav.root.RootView
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.sessionstorage.api.LoggedInState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/** Shows the login flow or the logged-in flow, as the stored session says. */
class RootFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val authenticationService: RustMatrixAuthenticationService,
    private val loginUserStory: DefaultLoginUserStory,
    private val presenter: RootPresenter,
    private val matrixSessionCache: MatrixSessionCache,
) : BaseFlowNode<RootFlowNode.NavTarget>(
    backstack = BackStack(
        initialElement = NavTarget.SplashScreen,
        savedStateMap = buildContext.savedStateMap,
    ),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * The collection is launched in the node's lifecycle scope, so it stops when the node is
     * destroyed.
     */
    override fun onBuilt() {
        super.onBuilt()
        // A new session shows only once the login flow has finished with it.
        combine(authenticationService.loggedInStateFlow(), loginUserStory.loginFlowIsDone) { loggedInState, loginFlowIsDone ->
            if (loginFlowIsDone) loggedInState else LoggedInState.NotLoggedIn
        }
            .distinctUntilChanged()
            .onEach { loggedInState ->
                when (loggedInState) {
                    // The session's client is rebuilt from the stored session before its flow shows.
                    is LoggedInState.LoggedIn -> matrixSessionCache.getOrRestore(SessionId(loggedInState.sessionId))
                        .onSuccess { backstack.newRoot(NavTarget.LoggedInFlow(loggedInState.sessionId)) }
                        .onFailure {
                            // A failed restore falls back to the login flow rather than staying on
                            // the splash; after distinctUntilChanged the same LoggedIn value does
                            // not arrive again, so this root stays until the combined value
                            // changes.
                            Timber.e(it, "Failed to restore the session")
                            backstack.newRoot(NavTarget.NotLoggedInFlow)
                        }
                    // Example: while loginFlowIsDone is false, even a stored LoggedIn state
                    // reaches here as NotLoggedIn, so the cache is emptied and the login flow
                    // becomes the root.
                    LoggedInState.NotLoggedIn -> {
                        matrixSessionCache.removeAll()
                        backstack.newRoot(NavTarget.NotLoggedInFlow)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Logs the action of the intent passed in; the backstack is left as it is.
     */
    fun handleIntent(intent: Intent) {
        Timber.d("Intent ${intent.action} handed to the root flow")
    }

    /**
     * Parcelable so entries survive saved-state restore; LoggedInFlow keeps the session id as a
     * plain string, and resolve rebuilds a SessionId from it.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object SplashScreen : NavTarget

        @Parcelize
        data object NotLoggedInFlow : NavTarget

        @Parcelize
        data class LoggedInFlow(val sessionId: String) : NavTarget
    }

    /**
     * A saved LoggedInFlow entry can be resolved after process restore, before onBuilt has
     * restored the client; getOrNull then finds nothing and a splash node is built instead.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node {
        return when (navTarget) {
            NavTarget.SplashScreen -> splashNode(buildContext)
            NavTarget.NotLoggedInFlow -> createNode<NotLoggedInFlowNode>(buildContext)
            is NavTarget.LoggedInFlow -> matrixSessionCache.getOrNull(SessionId(navTarget.sessionId))
                ?.let { createNode<LoggedInAppScopeFlowNode>(buildContext, plugins = listOf(LoggedInAppScopeFlowNode.Inputs(it))) }
                ?: splashNode(buildContext)
        }
    }

    /**
     * An empty node with no view of its own, standing in while no flow is chosen.
     */
    private fun splashNode(buildContext: BuildContext) = object : Node(buildContext) {}

    /**
     * The presenter is called during composition, so a new error state recomposes this view and
     * the dialog appears over whichever child is current.
     */
    @Composable
    override fun View(modifier: Modifier) {
        RootView(state = presenter.present(), modifier = modifier) {
            BackstackView()
        }
    }
}
