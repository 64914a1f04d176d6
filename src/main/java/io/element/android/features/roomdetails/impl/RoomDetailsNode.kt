/*
 * Shows a room's details from RoomDetailsPresenter's state and sends its navigation to every
 * Callback plugin. Sharing the room and copying its link both copy state.permalinkData to the
 * clipboard, and viewing in the timeline does nothing.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.libraries.matrix.api.core.UserId
import timber.log.Timber

/**
 * A room's details screen. Inviting and calls have no screen here: their buttons keep their
 * callbacks. Editing the room and its media gallery aren't built either.
 */
class RoomDetailsNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: RoomDetailsPresenter,
    private val clipboardHelper: AndroidClipboardHelper,
) : Node(buildContext, plugins = plugins) {
    /**
     * In this document the flow node passes one of these in as a plugin.
     */
    interface Callback : Plugin {
        fun openRoomMemberList()
        fun openRoomMemberDetails(roomMemberId: UserId)
        fun onJoinCall()
        fun openInviteMembers()
    }

    /**
     * All Callback plugins are kept, and each click calls every one of them; with none, those
     * clicks do nothing.
     */
    private val callbacks = plugins.filterIsInstance<Callback>()

    @Composable
    override fun View(modifier: Modifier) {
        // The state is read from the presenter on each composition, so the lambdas below see the
        // permalink of the latest state.
        val state = presenter.present()
        RoomDetailsView(
            state = state,
            goBack = { navigateUp() },
            onActionClick = { Timber.d("The room's media come with its gallery: $it") },
            onShareRoom = { clipboardHelper.copyPlainText(state.permalinkData) },
            invitePeople = { callbacks.forEach { it.openInviteMembers() } },
            onJoinCallClick = { callbacks.forEach { it.onJoinCall() } },
            onCopyLink = { clipboardHelper.copyPlainText(state.permalinkData) },
            onAdminSettingClickListener = { Timber.d("Editing the room isn't built") },
            openMediaGallery = { Timber.d("The room's media come with its gallery: $it") },
            onProfileClick = { member -> callbacks.forEach { it.openRoomMemberDetails(member.userId) } },
            onViewInTimeline = { _, _ -> },
            onMembersClick = { callbacks.forEach { it.openRoomMemberList() } },
            modifier = modifier,
        )
    }
}
