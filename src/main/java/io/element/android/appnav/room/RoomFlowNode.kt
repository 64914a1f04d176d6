/*
 * Opens a room by id. It shows a loading view, waits until the room list reports the room with the
 * user joined, and then replaces the root with the joined room's flow. At the same time it watches
 * membership updates and navigates up when the user is no longer in the room. The room id and the
 * opening target come in as node inputs, and the opening target is passed on unchanged to the
 * joined room's flow.
 */
package io.element.android.appnav.room

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.core.node.node
import com.bumble.appyx.navmodel.backstack.operation.newRoot
import io.element.android.appnav.room.joined.JoinedRoomFlowNode
import io.element.android.appnav.room.joined.LoadingRoomNodeView
import io.element.android.appnav.room.joined.LoadingRoomState
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.CurrentUserMembership
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * A room, from its id: loading until the room list has it as joined, then the joined room's flow.
 * Leaving the room closes it. Rooms to join (and aliases to resolve) come with their screens.
 */
class RoomFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val client: MatrixClient,
    private val membershipObserver: RoomMembershipObserver,
) : BaseFlowNode<RoomFlowNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget.Loading, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * Given as a plugin when the node is created and read once through inputs().
     */
    data class Inputs(val roomId: RoomId, val initialElement: RoomNavigationTarget) : NodeInputs

    private val inputs: Inputs = inputs()

    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object Loading : NavTarget

        @Parcelize
        data class JoinedRoom(val roomId: RoomId) : NavTarget
    }

    override fun onBuilt() {
        super.onBuilt()
        // A room the user is invited to opens once the invite is accepted.
        lifecycleScope.launch {
            // first suspends until one summary both matches the id and has JOINED membership, then
            // stops collecting. Example: a room seen first as INVITED keeps the loading view until
            // an update lists it as JOINED.
            client.roomListService.allRooms.summaries
                .first { rooms -> rooms.any { it.roomId == inputs.roomId.value && it.info.currentUserMembership == CurrentUserMembership.JOINED } }
            // newRoot replaces the loading entry, so going back from the room does not return to
            // the loading view.
            backstack.newRoot(NavTarget.JoinedRoom(inputs.roomId))
        }
        // Any update for this room saying the user is out of it takes this node off its parent.
        membershipObserver.updates
            .filter { it.roomId == inputs.roomId && !it.isUserInRoom }
            .onEach { navigateUp() }
            .launchIn(lifecycleScope)
    }

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = when (navTarget) {
        // Always passes true for the network flag, so the offline line is hidden here and the
        // Loading state shows the shimmer.
        NavTarget.Loading -> node(buildContext) { modifier ->
            LoadingRoomNodeView(LoadingRoomState.Loading, hasNetworkConnection = true, onBackClick = { navigateUp() }, modifier = modifier)
        }
        is NavTarget.JoinedRoom -> createNode<JoinedRoomFlowNode>(buildContext, listOf(JoinedRoomFlowNode.Inputs(navTarget.roomId, inputs.initialElement)))
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
