/*
 * Gets the room object for a joined room and then hands it to the loaded room's flow. A state flow
 * created with the node, in the node's lifecycle scope, fetches the room once; onBuilt waits for
 * its Loaded value, swaps the root and arranges for the room to be closed when the node is
 * destroyed. While the state is Loading or Error, the loading view shows it as shimmer or as an
 * error text.
 */
package io.element.android.appnav.room.joined

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.navmodel.backstack.operation.newRoot
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.core.node.node
import io.element.android.appnav.room.RoomNavigationTarget
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/** A joined room: the loading view until the room is had, then the loaded room's flow. */
class JoinedRoomFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    loadingRoomStateFlowFactory: LoadingRoomStateFlowFactory,
) : BaseFlowNode<JoinedRoomFlowNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget.Loading, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    data class Inputs(val roomId: RoomId, val initialElement: RoomNavigationTarget) : NodeInputs

    private val inputs: Inputs = inputs()
    /**
     * Created as a field, so the fetch starts as soon as the node exists, before onBuilt; it must
     * come after inputs, which it reads.
     */
    private val loadingRoomState = loadingRoomStateFlowFactory.create(lifecycleScope, inputs.roomId)

    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object Loading : NavTarget

        @Parcelize
        data object Loaded : NavTarget
    }

    override fun onBuilt() {
        super.onBuilt()
        // Closes the room only if it had loaded; a node destroyed while still loading has nothing
        // to close.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) (loadingRoomState.value as? LoadingRoomState.Loaded)?.room?.close()
        })
        lifecycleScope.launch {
            // An Error value never matches, so after a failed fetch this stays suspended and the
            // node stays on the loading view showing the error text.
            loadingRoomState.filterIsInstance<LoadingRoomState.Loaded>().first()
            backstack.newRoot(NavTarget.Loaded)
        }
    }

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = when (navTarget) {
        NavTarget.Loading -> node(buildContext) { modifier ->
            val state by loadingRoomState.collectAsState()
            LoadingRoomNodeView(state, hasNetworkConnection = true, onBackClick = { navigateUp() }, modifier = modifier)
        }
        NavTarget.Loaded -> {
            // A restored Loaded entry can be resolved before the fetch finishes; the room is then
            // null and the loading view is built instead.
            val room = (loadingRoomState.value as? LoadingRoomState.Loaded)?.room
            if (room == null) {
                resolve(NavTarget.Loading, buildContext)
            } else {
                createNode<JoinedRoomLoadedFlowNode>(buildContext, listOf(JoinedRoomLoadedFlowNode.Inputs(room, inputs.initialElement)))
            }
        }
    }


    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
