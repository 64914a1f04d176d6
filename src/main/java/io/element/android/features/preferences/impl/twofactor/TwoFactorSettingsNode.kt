/*
 * Navigation node for the two-factor settings screen: its view takes state from the injected
 * presenter and passes it to TwoFactorSettingsView, with back presses wired to navigateUp.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class TwoFactorSettingsNode @AssistedInject constructor(
    @Assisted buildContext: BuildContext,
    @Assisted plugins: List<Plugin>,
    private val presenter: TwoFactorSettingsPresenter
) : Node(buildContext = buildContext, plugins = plugins) {

    @Composable
    override fun View(modifier: Modifier) {
        // Runs on each recomposition; the presenter's remembered state keeps values across these
        // calls.
        val state = presenter.present()
        TwoFactorSettingsView(
            state = state,
            onBackPressed = ::navigateUp,
            modifier = modifier
        )
    }
}
