/*
 * Navigation node for the profile editing screen. It reads the user to edit from its Inputs plugin
 * and builds a presenter for that user once, when the node is constructed. It then renders the
 * view from the presenter's state. Both the back button and a finished save leave the screen by
 * navigating up.
 */
package io.element.android.features.preferences.impl.user.editprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.matrix.api.user.MatrixUser
import javax.inject.Inject

class EditUserProfileNode @Inject constructor(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    presenterFactory: EditUserProfilePresenter.Factory,
) : Node(buildContext, plugins = plugins) {
    /**
     * Construction fails at once with IllegalArgumentException if no Inputs plugin is found among
     * the node's plugins.
     */
    private val inputs = this.plugins.filterIsInstance<Inputs>().firstOrNull()
        ?: throw IllegalArgumentException("Make sure to actually pass NodeInputs plugin to your node")
    private val presenter = presenterFactory.create(inputs.matrixUser)

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()
        EditUserProfileView(
            state = state,
            onBackButtonClick = this::navigateUp,
            onProfileSaved = this::navigateUp,
            modifier = modifier,
        )
    }

    data class Inputs(
        val matrixUser: MatrixUser
    ) : NodeInputs
}
