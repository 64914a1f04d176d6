/*
 * Hosts the chat list. Each composition asks the presenter for state, draws the list with it, and
 * turns clicks into calls on the navigation callback found among the node's plugins.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.invite.impl.response.AcceptDeclineInviteView
import io.element.android.features.roomlist.api.RoomListEntryPoint
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.core.RoomId

/** The chat list's node; its callback (a plugin) takes the user to other screens. */
class RoomListNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: RoomListPresenter,
    private val buildMeta: BuildMeta,
) : Node(buildContext, plugins = plugins) {
    /**
     * single() throws unless exactly one Callback plugin was given; DefaultRoomListEntryPoint
     * supplies exactly one.
     */
    private val callback = plugins.filterIsInstance<RoomListEntryPoint.Callback>().single()

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()
        RoomListView(
            state = state,
            buildMeta = buildMeta,
            onRoomClick = { callback.onRoomClick(RoomId(it)) },
            onCreateRoomClick = callback::onCreateRoomClick,
            onMenuClick = callback::onMenuClick,
            modifier = modifier,
        )
        // Drawn after the list, so its dialog sits above it; accepting an invite opens that room
        // through the same callback.
        AcceptDeclineInviteView(state.acceptDeclineInviteState, onAcceptInvite = callback::onRoomClick)
    }
}
