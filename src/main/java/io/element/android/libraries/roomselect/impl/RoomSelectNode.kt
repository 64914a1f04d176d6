/*
 * Appyx node for the room select screen. It reads the mode from an Inputs plugin, creates a
 * presenter for that mode and renders RoomSelectView from the presenter's state. Dismiss and
 * submit actions from the view go to each RoomSelectNodeCallback among the plugins, in list order.
 */
package io.element.android.libraries.roomselect.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo
import io.element.android.libraries.roomselect.api.RoomSelectMode

class RoomSelectNode @AssistedInject constructor(
    @Assisted buildContext: BuildContext,
    @Assisted plugins: List<Plugin>,
    presenterFactory: RoomSelectPresenter.Factory,
) : Node(
    buildContext = buildContext,
    plugins = plugins
) {
    data class Inputs(
        val mode: RoomSelectMode,
    ) : NodeInputs

    /**
     * Uses the first Inputs plugin and throws IllegalArgumentException during construction if
     * there is none.
     */
    private val roomSelectMode: RoomSelectMode = this.plugins.filterIsInstance<Inputs>().firstOrNull()?.mode
        ?: throw IllegalArgumentException("Make sure to actually pass NodeInputs plugin to your node")

    /**
     * This line reads roomSelectMode, so it must stay below that property, because Kotlin
     * initialises properties in declaration order.
     */
    private val presenter = presenterFactory.create(roomSelectMode)

    /**
     * The list is captured once, and with no callback plugins, dismiss and submit do nothing.
     */
    private val callbacks = plugins.filterIsInstance<RoomSelectNodeCallback>()

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()
        RoomSelectView(
            state = state,
            onDismiss = ::onDismiss,
            onSubmit = ::onSubmit,
            modifier = modifier,
        )
    }

    private fun onDismiss() {
        callbacks.forEach { it.onDismiss() }
    }

    private fun onSubmit(rooms: List<SelectRoomInfo>) {
        callbacks.forEach { it.onSubmit(rooms) }
    }
}
