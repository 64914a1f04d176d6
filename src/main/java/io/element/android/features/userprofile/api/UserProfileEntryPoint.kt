package io.element.android.features.userprofile.api

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId

/** Builds another user's profile as a child of a parent node. */
interface UserProfileEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext, userId: UserId, callback: Callback): Node

    /** Where the profile leads: the direct chat with the user. */
    interface Callback : Plugin {
        fun onOpenRoom(roomId: RoomId)
    }
}
