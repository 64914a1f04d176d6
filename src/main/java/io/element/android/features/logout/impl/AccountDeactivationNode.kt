/*
 * A navigation node for the account deletion screen. It draws AccountDeactivationView from the
 * presenter's state, collected again on each composition, and navigates up on back.
 */
package io.element.android.features.logout.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

class AccountDeactivationNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: AccountDeactivationPresenter,
) : Node(buildContext, plugins = plugins) {
    @Composable
    override fun View(modifier: Modifier) {
        AccountDeactivationView(state = presenter.present(), onBackClick = this::navigateUp, modifier = modifier)
    }
}
