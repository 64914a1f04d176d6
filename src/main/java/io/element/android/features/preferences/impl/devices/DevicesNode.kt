/*
 * An Appyx navigation node for the devices screen: each time View composes, it asks the presenter
 * for the current DevicesState, then passes that state to DevicesView with the client's own device
 * id and a back action that navigates up.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

import io.element.android.libraries.matrix.api.MatrixClient

class DevicesNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: DevicesPresenter,
    private val matrixClient: MatrixClient,
) : Node(buildContext, plugins = plugins) {

    @Composable
    override fun View(modifier: Modifier) {
        val state: DevicesState = presenter.present()
        DevicesView(
            state = state,
            onBackClick = this::navigateUp,
            myDeviceId = matrixClient.deviceId,
            modifier,
        )
    }
}
