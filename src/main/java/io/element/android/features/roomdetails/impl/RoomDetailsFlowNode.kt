/*
 * Runs a back stack of three screens: the room details, its member list and a member's profile. It
 * receives the initial target as an Inputs plugin and the outer callback as another plugin, and
 * picks its first screen from the Inputs. resolve builds each screen when its target is on the
 * stack. The details and member-list screens push onto the stack through their callbacks, and the
 * profile's request to open a room is passed straight to the outer callback.
 */
package io.element.android.features.roomdetails.impl

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.navmodel.backstack.operation.push
import io.element.android.features.roomdetails.api.RoomDetailsEntryPoint
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode
import io.element.android.features.userprofile.api.UserProfileEntryPoint
import io.element.android.features.userprofile.impl.DefaultUserProfileEntryPoint
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/** A room's details and the screens they lead to: the members, and a member's profile. */
class RoomDetailsFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
) : BaseFlowNode<RoomDetailsFlowNode.NavTarget>(
    backstack = BackStack(initialElement = initialTarget(plugins), savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * Passed in among the plugins rather than as a constructor argument; initialTarget finds it
     * there.
     */
    data class Inputs(val initialTarget: RoomDetailsEntryPoint.InitialTarget) : NodeInputs

    /**
     * single() throws unless exactly one Callback is among the plugins.
     */
    private val callback = plugins.filterIsInstance<RoomDetailsEntryPoint.Callback>().single()

    /**
     * Parcelable so the back stack can store its targets in the saved state map.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object RoomDetails : NavTarget

        @Parcelize
        data object RoomMemberList : NavTarget

        @Parcelize
        data class RoomMemberDetails(val roomMemberId: UserId) : NavTarget
    }

    private val userProfileCallback = object : UserProfileEntryPoint.Callback {
        override fun onOpenRoom(roomId: RoomId) = callback.onOpenRoom(roomId)
    }

    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = when (navTarget) {
        // Opening the member list or a member's details pushes a new target; joining a call and
        // inviting only log a line.
        NavTarget.RoomDetails -> createNode<RoomDetailsNode>(buildContext, listOf(object : RoomDetailsNode.Callback {
            override fun openRoomMemberList() = backstack.push(NavTarget.RoomMemberList)

            override fun openRoomMemberDetails(roomMemberId: UserId) = backstack.push(NavTarget.RoomMemberDetails(roomMemberId))

            override fun onJoinCall() = Timber.d("Joining the room's call from its details isn't built")

            override fun openInviteMembers() = Timber.d("Inviting members isn't built")
        }))
        NavTarget.RoomMemberList -> createNode<RoomMemberListNode>(buildContext, listOf(object : RoomMemberListNode.Callback {
            override fun openInviteMembers() = Timber.d("Inviting members isn't built")

            override fun openRoomMemberDetails(roomMemberId: UserId) = backstack.push(NavTarget.RoomMemberDetails(roomMemberId))
        }))
        is NavTarget.RoomMemberDetails -> DefaultUserProfileEntryPoint().createNode(this, buildContext, navTarget.roomMemberId, userProfileCallback)
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }

    private companion object {
        /**
         * Runs while the superclass constructor's arguments are built, before this node's
         * properties exist, so it reads the plugins itself. single() needs exactly one Inputs. A
         * RoomMemberDetails target starts the stack on the profile, with no details screen beneath
         * it.
         */
        fun initialTarget(plugins: List<Plugin>): NavTarget = when (val target = plugins.filterIsInstance<Inputs>().single().initialTarget) {
            RoomDetailsEntryPoint.InitialTarget.RoomDetails -> NavTarget.RoomDetails
            is RoomDetailsEntryPoint.InitialTarget.RoomMemberDetails -> NavTarget.RoomMemberDetails(target.roomMemberId)
        }
    }
}
