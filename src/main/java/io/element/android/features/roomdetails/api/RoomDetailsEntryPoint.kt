package io.element.android.features.roomdetails.api

import android.os.Parcelable
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.parcelize.Parcelize

/** Builds a room's details as a child of a parent node: the details themselves, or a member's profile. */
interface RoomDetailsEntryPoint {
    sealed interface InitialTarget : Parcelable {
        @Parcelize
        data object RoomDetails : InitialTarget

        @Parcelize
        data class RoomMemberDetails(val roomMemberId: UserId) : InitialTarget
    }

    fun createNode(parentNode: Node, buildContext: BuildContext, initialTarget: InitialTarget, callback: Callback): Node

    /** Where the details lead out of the room: another room (a direct chat started from a profile). */
    interface Callback : Plugin {
        fun onOpenRoom(roomId: RoomId)
    }
}
