/*
 * Runs the login screens in a back stack that starts at, and can only resolve to, LoginPassword.
 * The back stack is saved through the build context's saved state map. Building the node marks the
 * login flow as not done.
 */
package io.element.android.features.login.impl

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordNode
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.createNode
import kotlinx.parcelize.Parcelize

/** The login screens: the phone number, its code, and what follows. */
class LoginFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val loginUserStory: DefaultLoginUserStory,
) : BaseFlowNode<LoginFlowNode.NavTarget>(
    backstack = BackStack(
        initialElement = NavTarget.LoginPassword,
        savedStateMap = buildContext.savedStateMap,
    ),
    buildContext = buildContext,
    plugins = plugins,
) {
    override fun onBuilt() {
        super.onBuilt()
        // DefaultLoginUserStory starts at true, so its flow reads false only from the moment this
        // node is built.
        loginUserStory.setLoginFlowIsDone(false)
    }

    /**
     * Parcelable so the back stack can save and restore its targets.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object LoginPassword : NavTarget
    }

    /**
     * The when covers the sealed NavTarget, so each new target needs a branch here to compile.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node {
        return when (navTarget) {
            NavTarget.LoginPassword -> createNode<LoginPasswordNode>(buildContext)
        }
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
