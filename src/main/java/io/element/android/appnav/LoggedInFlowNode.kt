package io.element.android.appnav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendetor.appyx.core.modality.BuildContext
import com.fendetor.appyx.core.node.Node
import com.fendetor.appyx.core.plugin.Plugin
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.designsystem.theme.components.Scaffold
import ir.lannoren.messenger.R

/** The app for a logged-in user; it shows, first, whose session it is. */
class LoggedInFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
) : Node(buildContext, plugins = plugins) {
    data class Inputs(val sessionId: String) : NodeInputs

    private val inputs = inputs<Inputs>()

    @Composable
    override fun View(modifier: Modifier) {
        Scaffold(modifier = modifier) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(text = stringResource(R.string.app_name), style = ElementTheme.typography.fontHeadingMdBold)
                Text(text = inputs.sessionId, style = ElementTheme.typography.fontBodyLgRegular, color = ElementTheme.colors.textSecondary)
            }
        }
    }
}
