/*
 * Hosts the new-chat screen inside an Appyx node. Each composition runs the presenter, then hands
 * its state and a set of callbacks to CreateRoomRootView. The search and query callbacks become
 * UserListEvents on the user-list state's sink. Back navigates up, and an opened chat goes to the
 * entry point's callback.
 */
package io.element.android.features.createroom.impl.root

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.createroom.api.CreateRoomEntryPoint
import io.element.android.features.createroom.impl.userlist.UserListEvents
import io.element.android.libraries.deeplink.usecase.InviteFriendsUseCase
import io.element.android.services.analytics.api.AnalyticsService

/** The new-chat screen's node; its callback (a plugin) opens the chat that the screen starts. */
class CreateRoomRootNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val presenter: CreateRoomRootPresenter,
    private val analyticsService: AnalyticsService,
    private val inviteFriendsUseCase: InviteFriendsUseCase,
) : Node(buildContext, plugins = plugins) {
    /**
     * single() throws unless exactly one plugin implements the callback, so the node can't be
     * built with none or with two.
     */
    private val callback = plugins.filterIsInstance<CreateRoomEntryPoint.Callback>().single()

    @Composable
    override fun View(modifier: Modifier) {
        val state = presenter.present()
        val context = LocalContext.current
        val userListEvents = state.userListState.eventSink
        // The invite callback walks the context's ContextWrapper chain up to the first Activity
        // and hands that Activity to the use case. If the chain holds no Activity, it does
        // nothing.
        CreateRoomRootView(
            state = state,
            onBackClick = { navigateUp() },
            // Creating a group or a channel isn't built: their buttons lead nowhere yet.
            onCreateRoomClick = {},
            onQueryEntered = { userListEvents(UserListEvents.UpdateSearchQuery(it)) },
            onInviteContact = {
                generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
                    ?.let(inviteFriendsUseCase::execute)
            },
            onOpenSearch = { userListEvents(UserListEvents.OnSearchActiveChanged(true)) },
            onCloseSearch = { userListEvents(UserListEvents.OnSearchActiveChanged(false)) },
            onDismiss = {},
            modifier = modifier,
            onOpenDM = callback::onOpenRoom,
        )
    }
}
