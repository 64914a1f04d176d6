/*
 * Shows a room's member list as a navigation node that is also its own navigator. The view gets
 * the presenter's state and this node. Leaving goes up the node's back stack, while inviting or
 * opening a member is forwarded to each Callback among the plugins.
 */
package io.element.android.features.roomdetails.impl.members

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.services.analytics.api.AnalyticsService

/** What the member list leads to: back, inviting people, and a member's profile. */
interface RoomMemberListNavigator {
    fun exitRoomMemberList()
    fun openInviteMembers()
    fun openRoomMemberDetails(roomMemberId: UserId)
}

/** A room's members, with a search over them; the navigator's actions go to the [RoomMemberListNavigator] plugin. */
class RoomMemberListNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: RoomMemberListPresenter,
    private val analyticsService: AnalyticsService,
) : Node(buildContext, plugins = plugins), RoomMemberListNavigator {
    interface Callback : Plugin {
        fun openInviteMembers()
        fun openRoomMemberDetails(roomMemberId: UserId)
    }

    /**
     * Filtered once when the node is built; with no Callback plugin those actions do nothing, and
     * with several, each one is called in turn.
     */
    private val callbacks = plugins.filterIsInstance<Callback>()

    override fun exitRoomMemberList() = navigateUp()

    override fun openInviteMembers() = callbacks.forEach { it.openInviteMembers() }

    override fun openRoomMemberDetails(roomMemberId: UserId) = callbacks.forEach { it.openRoomMemberDetails(roomMemberId) }

    @Composable
    override fun View(modifier: Modifier) {
        // The presenter is presented on each composition, and its state goes straight to the view.
        RoomMemberListView(presenter.present(), navigator = this, modifier = modifier)
    }
}
