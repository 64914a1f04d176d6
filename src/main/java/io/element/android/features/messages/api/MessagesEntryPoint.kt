package io.element.android.features.messages.api

import android.os.Parcelable
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.parcelize.Parcelize

/** Builds a room's messages screen as a child of a parent node; the callback leads elsewhere. */
interface MessagesEntryPoint {
    sealed interface InitialTarget : Parcelable {
        @Parcelize
        data class Messages(val focusedEventId: EventId?) : InitialTarget
    }

    fun createNode(parentNode: Node, buildContext: BuildContext, initialTarget: InitialTarget, callback: Callback): Node

    /** Where the messages screen's top bar and timeline lead: screens of other parts of the app. */
    interface Callback : Plugin {
        fun onRoomDetailsClick()

        fun onUserDataClick(userId: UserId)

        fun onJoinCallClick()

        fun onCallClick()
    }
}
