/*
 * Hosts the blocked users screen in the navigation tree, drawing it from its presenter's state and
 * navigating up on back.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

class BlockedUsersNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: BlockedUsersPresenter,
) : Node(buildContext, plugins = plugins) {
    @Composable
    override fun View(modifier: Modifier) {
        // present runs on each composition of View, so the presenter's remembered state is tied to
        // this view's composition.
        BlockedUsersView(state = presenter.present(), onBackClick = this::navigateUp, modifier = modifier)
    }
}
