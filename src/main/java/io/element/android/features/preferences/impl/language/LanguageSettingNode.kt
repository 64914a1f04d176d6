/*
 * Hosts the language screen in the navigation tree. Each composition asks the presenter for
 * current state and renders it, and a back press navigates up.
 */
package io.element.android.features.preferences.impl.language

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

class LanguageSettingNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: LanguageSettingPresenter,
) : Node(buildContext, plugins = plugins) {
    @Composable
    override fun View(modifier: Modifier) {
        // This runs inside composition, so a change to the stored language recomposes the view.
        val state = presenter.present()
        SelectLanguageView(
            state = state,
            onBackPress = this::navigateUp,
        )
    }
}
