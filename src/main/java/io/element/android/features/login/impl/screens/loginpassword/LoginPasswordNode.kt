/*
 * Appyx navigation node for the password login screen: each time View composes, it reads the state
 * from the presenter and renders LoginPasswordView with it, with the back click calling navigateUp
 * to leave this node.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

class LoginPasswordNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: LoginPasswordPresenter,
) : Node(buildContext, plugins = plugins) {

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()

        LoginPasswordView(
            state = state,
            onBackClick = ::navigateUp,
            modifier = modifier
        )
    }
}
