/*
 * Hosts another user's profile screen in the navigation tree. The user id arrives as a
 * UserProfileInputs plugin, and the node builds a single presenter for it when constructed. View
 * then renders UserProfileView from that presenter's state. Opening a direct chat is passed to
 * every UserProfileEntryPoint.Callback plugin, and going back pops this node.
 */
package io.element.android.features.userprofile.impl.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.userprofile.api.UserProfileEntryPoint
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.matrix.api.core.UserId
import timber.log.Timber

/** Another user's profile; [presenterFactory] makes its presenter for the user of the inputs. */
class UserProfileNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    presenterFactory: (UserId) -> UserProfilePresenter,
) : Node(buildContext, plugins = plugins) {
    data class UserProfileInputs(val userId: UserId) : NodeInputs

    /**
     * single() throws unless exactly one UserProfileInputs plugin was given, so the parent must
     * pass the inputs once when it builds the node.
     */
    private val presenter = presenterFactory(plugins.filterIsInstance<UserProfileInputs>().single().userId)
    private val callbacks = plugins.filterIsInstance<UserProfileEntryPoint.Callback>()

    @Composable
    override fun View(modifier: Modifier) {
        UserProfileView(
            state = presenter.present(),
            onOpenDm = { roomId -> callbacks.forEach { it.onOpenRoom(roomId) } },
            goBack = { navigateUp() },
            onStartCall = { Timber.d("Calls from a profile come with the call screen") },
            modifier = modifier,
        )
    }
}
