/*
 * Runs the logged-in navigation on a back stack that starts at RoomList. Callbacks handed to the
 * room list and create-room entry points push NavTarget values, as does openRoom, and resolve
 * turns each value into a child node. onBuilt starts the membership observer and the send queues
 * on lifecycleScope, so both run only while that scope is active. Room is the only target with
 * arguments: its RoomId and the screen opened inside it, which is Messages() by default.
 */
package io.element.android.appnav

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.navmodel.backstack.operation.pop
import com.bumble.appyx.navmodel.backstack.operation.push
import io.element.android.appnav.loggedin.SendQueues
import io.element.android.appnav.room.RoomFlowNode
import io.element.android.appnav.room.RoomNavigationTarget
import io.element.android.features.createroom.api.CreateRoomEntryPoint
import io.element.android.features.logout.impl.AccountDeactivationNode
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersNode
import io.element.android.features.preferences.impl.devices.DevicesNode
import io.element.android.features.preferences.impl.language.LanguageSettingNode
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsNode
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileNode
import io.element.android.features.roomlist.api.RoomListEntryPoint
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/** The app for a logged-in user: the chat list first, and the screens it leads to. */
class LoggedInFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val roomListEntryPoint: RoomListEntryPoint,
    private val createRoomEntryPoint: CreateRoomEntryPoint,
    private val sendingQueue: SendQueues,
    private val loggedInEventProcessor: LoggedInEventProcessor,
) : BaseFlowNode<LoggedInFlowNode.NavTarget>(
    backstack = BackStack(initialElement = NavTarget.RoomList, savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    override fun onBuilt() {
        super.onBuilt()
        // Started after super.onBuilt, with the node's lifecycleScope, so observing stops when the
        // lifecycle is destroyed.
        loggedInEventProcessor.observeEvents(lifecycleScope)
        // Launched in the same scope, so the send queues and the observer share one lifetime.
        sendingQueue.launchIn(lifecycleScope)
    }

    sealed interface NavTarget : Parcelable {
        @Parcelize
        data object RoomList : NavTarget

        @Parcelize
        data object TwoFactor : NavTarget

        @Parcelize
        data object Devices : NavTarget

        @Parcelize
        data object AccountDeactivation : NavTarget

        @Parcelize
        data object BlockedUsers : NavTarget

        @Parcelize
        data object Language : NavTarget

        /**
         * Both fields are saved with the entry because NavTarget is Parcelable, and the default
         * opens the room on Messages().
         */
        @Parcelize
        data class Room(val roomId: RoomId, val initialElement: RoomNavigationTarget = RoomNavigationTarget.Messages()) : NavTarget

        @Parcelize
        data object CreateRoom : NavTarget

        @Parcelize
        data object EditProfile : NavTarget
    }

    /** Opens a room over the one shown (the direct chat started from a member's profile). */
    fun openRoom(roomId: RoomId) = backstack.push(NavTarget.Room(roomId))

    /**
     * A returned when must be exhaustive over the sealed NavTarget, so a new target does not
     * compile until it gets a branch here.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node {
        return when (navTarget) {
            // The callback object belongs to this node and pushes on its backstack, so every
            // screen opened from the chat list lands above it.
            NavTarget.RoomList -> roomListEntryPoint.createNode(this, buildContext, object : RoomListEntryPoint.Callback {
                override fun onRoomClick(roomId: RoomId) {
                    backstack.push(NavTarget.Room(roomId))
                }

                override fun onCreateRoomClick() {
                    backstack.push(NavTarget.CreateRoom)
                }

                override fun onMenuClick(menuId: Int) {
                    // Ids map to settings targets: 1 edit profile, 2 devices, 3 blocked users, 4
                    // language, 6 two-factor and 10 account deactivation. Any other id, 5 for
                    // example, is only logged and the stack stays as it is.
                    when (menuId) {
                        1 -> backstack.push(NavTarget.EditProfile)
                        2 -> backstack.push(NavTarget.Devices)
                        3 -> backstack.push(NavTarget.BlockedUsers)
                        4 -> backstack.push(NavTarget.Language)
                        6 -> backstack.push(NavTarget.TwoFactor)
                        10 -> backstack.push(NavTarget.AccountDeactivation)
                        else -> Timber.d("Drawer item $menuId")
                    }
                }
            })
            // These settings nodes get no inputs list, unlike Room, which passes
            // RoomFlowNode.Inputs with its roomId and initialElement.
            NavTarget.TwoFactor -> createNode<TwoFactorSettingsNode>(buildContext)
            NavTarget.Devices -> createNode<DevicesNode>(buildContext)
            NavTarget.AccountDeactivation -> createNode<AccountDeactivationNode>(buildContext)
            NavTarget.BlockedUsers -> createNode<BlockedUsersNode>(buildContext)
            NavTarget.Language -> createNode<LanguageSettingNode>(buildContext)
            is NavTarget.Room -> createNode<RoomFlowNode>(buildContext, listOf(RoomFlowNode.Inputs(navTarget.roomId, navTarget.initialElement)))
            NavTarget.CreateRoom -> createRoomEntryPoint.createNode(this, buildContext, object : CreateRoomEntryPoint.Callback {
                override fun onOpenRoom(roomId: RoomId) {
                    // The chat takes the new-chat screen's place, as the chat list's room callback opens it.
                    Timber.d("Open room $roomId")
                    // Pop comes first: [RoomList, CreateRoom] becomes [RoomList], then [RoomList,
                    // Room(roomId)], so going back leaves the room for the chat list. Pushing
                    // first would make the pop remove the room just added.
                    backstack.pop()
                    backstack.push(NavTarget.Room(roomId))
                }
            })
            NavTarget.EditProfile -> createNode<EditUserProfileNode>(buildContext)
        }
    }

    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }
}
