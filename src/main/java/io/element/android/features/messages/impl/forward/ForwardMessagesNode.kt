/*
 * Runs the forwarding of one message as a flow with a single screen, the room select that
 * RoomSelectEntryPoint builds in Forward mode. The rooms submitted there go to
 * ForwardMessagesPresenter, and its state drives ForwardMessagesView, drawn on top of the
 * backstack. Once the forward succeeds, the view hands the room ids to every Callback plugin. A
 * dismissal of the room select reaches those plugins the same way. The message's id comes from the
 * Inputs plugin when the node is built.
 */
package io.element.android.features.messages.impl.forward

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo
import io.element.android.libraries.roomselect.api.RoomSelectEntryPoint
import io.element.android.libraries.roomselect.api.RoomSelectMode
import kotlinx.parcelize.Parcelize

/** Forwards a message: the room select, then the message goes to the room chosen. */
class ForwardMessagesNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    presenterFactory: ForwardMessagesPresenter.Factory,
    private val roomSelectEntryPoint: RoomSelectEntryPoint,
) : BaseFlowNode<ForwardMessagesNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * The backstack only ever holds this one target, so resolve always builds the room select.
     */
    @Parcelize
    object NavTarget : Parcelable

    data class Inputs(val eventId: EventId) : NodeInputs

    interface Callback : Plugin {
        fun onForwardSuccess(roomIds: List<RoomId>)

        fun onDismiss()
    }

    private val callbacks = plugins.filterIsInstance<Callback>()
    /**
     * single() throws unless exactly one Inputs plugin is given, so the node can't be built
     * without the message to forward.
     */
    private val presenter = presenterFactory.create(plugins.filterIsInstance<Inputs>().single().eventId)

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node =
        roomSelectEntryPoint.createNode(this, buildContext, RoomSelectMode.Forward, object : RoomSelectEntryPoint.Callback {
            override fun onDismiss() = callbacks.forEach { it.onDismiss() }

            // Only hands the ids to the presenter; the callbacks hear nothing until the forward
            // has succeeded.
            override fun onSubmit(rooms: List<SelectRoomInfo>) = presenter.onRoomSelected(rooms.map { it.roomId })
        })

    @Composable
    override fun View(modifier: Modifier) {
        // The room select stays underneath, and the forward's progress or error dialog is drawn
        // over it.
        BackstackView(modifier)
        ForwardMessagesView(presenter.present()) { roomIds -> callbacks.forEach { it.onForwardSuccess(roomIds) } }
    }
}
