/*
 * Owns a loaded room's screens and the object graph built for that room. The backstack starts at a
 * target chosen from the inputs before the node exists, and the messages screen's callback pushes
 * room details or a member's profile on top. The room-details callback opens another room by
 * walking up the parent chain to the logged-in flow. When built, the node records the room as
 * recently visited.
 */
package io.element.android.appnav.room.joined

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import io.element.android.appnav.LoggedInFlowNode
import io.element.android.appnav.room.RoomNavigationTarget
import com.bumble.appyx.navmodel.backstack.operation.push
import io.element.android.features.messages.api.MessagesEntryPoint
import io.element.android.features.roomdetails.api.RoomDetailsEntryPoint
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.DaggerComponentOwner
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import ir.lannoren.messenger.di.DefaultRoomComponentFactory
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * A loaded room: holds the room's object graph, and shows its messages and the room's details
 * (with a member's profile), which the messages screen leads to. Calls come with their screens.
 */
class JoinedRoomLoadedFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val messagesEntryPoint: MessagesEntryPoint,
    private val roomDetailsEntryPoint: RoomDetailsEntryPoint,
    private val matrixClient: MatrixClient,
    roomComponentFactory: DefaultRoomComponentFactory,
) : BaseFlowNode<JoinedRoomLoadedFlowNode.NavTarget>(
    backstack = BackStack(initialElement = initialTarget(plugins), savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
), DaggerComponentOwner {
    /**
     * Given as a plugin; initialTarget reads the same instance from the plugin list because the
     * backstack is built before inputs() can run.
     */
    data class Inputs(val room: MatrixRoom, val initialElement: RoomNavigationTarget) : NodeInputs

    private val inputs: Inputs = inputs()

    /**
     * Built from the room when the node is created and exposed through DaggerComponentOwner.
     */
    override val daggerComponent: Any = roomComponentFactory.create(inputs.room)

    /**
     * The tracking call runs in the lifecycle scope, so it is cancelled if the node is destroyed
     * first.
     */
    override fun onBuilt() {
        super.onBuilt()
        // The visit, which the chat list's search shows under recent chats.
        lifecycleScope.launch { matrixClient.trackRecentlyVisitedRoom(inputs.room.roomId) }
    }

    /**
     * Parcelable so the backstack can save them; Messages keeps the focused event id, null when no
     * event is focused.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data class Messages(val focusedEventId: io.element.android.libraries.matrix.api.core.EventId?) : NavTarget

        @Parcelize
        data class RoomDetails(val initialTarget: RoomDetailsEntryPoint.InitialTarget) : NavTarget
    }

    /**
     * Held in fields, so every resolve passes the same callback instance.
     */
    private val messagesCallback = object : MessagesEntryPoint.Callback {
        // Both clicks push room details; the initial target picks the room screen or the given
        // member's screen.
        override fun onRoomDetailsClick() = backstack.push(NavTarget.RoomDetails(RoomDetailsEntryPoint.InitialTarget.RoomDetails))

        override fun onUserDataClick(userId: UserId) = backstack.push(NavTarget.RoomDetails(RoomDetailsEntryPoint.InitialTarget.RoomMemberDetails(userId)))

        override fun onJoinCallClick() = Timber.d("Joining the room's call goes here once calls are built")

        override fun onCallClick() = Timber.d("Calling goes here once calls are built")
    }

    private val roomDetailsCallback = object : RoomDetailsEntryPoint.Callback {
        // Walks up through parent, grandparent and so on; first throws NoSuchElementException if
        // no LoggedInFlowNode is above this node.
        override fun onOpenRoom(roomId: RoomId) = generateSequence(parent) { it.parent }.filterIsInstance<LoggedInFlowNode>().first().openRoom(roomId)
    }

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = when (navTarget) {
        is NavTarget.Messages -> messagesEntryPoint.createNode(
            this,
            buildContext,
            MessagesEntryPoint.InitialTarget.Messages(navTarget.focusedEventId),
            messagesCallback,
        )
        is NavTarget.RoomDetails -> roomDetailsEntryPoint.createNode(this, buildContext, navTarget.initialTarget, roomDetailsCallback)
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }

    /**
     * Called inside the super-constructor arguments, before any field of this node exists, so it
     * can only work from the plugin list.
     */
    private companion object {
        /**
         * single throws unless exactly one Inputs plugin is given; the when covers every
         * RoomNavigationTarget, so a new target does not compile until it is mapped here.
         */
        fun initialTarget(plugins: List<Plugin>): NavTarget = when (val target = plugins.filterIsInstance<Inputs>().single().initialElement) {
            is RoomNavigationTarget.Messages -> NavTarget.Messages(target.focusedEventId)
        }
    }
}
