/*
 * Navigation node for the send-location screen. On each composition it gets its state from
 * SendLocationPresenter and renders OsmSendLocationView with that state, and a back click calls
 * navigateUp. It also reports the end of view analytics whenever it resumes.
 */
package io.element.android.features.location.impl.send

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.lifecycle.subscribe
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.element.android.anvilannotations.ContributesNode
import io.element.android.libraries.di.SessionScope
import io.element.android.services.analytics.api.AnalyticsService

@ContributesNode(SessionScope::class)
class SendLocationNode @AssistedInject constructor(
    @Assisted buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: SendLocationPresenter,
    analyticsService: AnalyticsService,
) : Node(buildContext, plugins = plugins) {
    init {
        // Runs on every resume of the node's lifecycle, not only the first one, so
        // trackViewAnalyticsEnd can be called several times.
        lifecycle.subscribe(
            onResume = { analyticsService.trackViewAnalyticsEnd() }
        )
    }

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()
        OsmSendLocationView(
            state = state,
            onBackClick = this::navigateUp,
            modifier = modifier,
        )
    }
}
