/*
 * Runs a room's navigation as a backstack that starts at the messages target taken from the Inputs
 * plugin and saves itself through the build context's saved state map. resolve turns each target
 * into its child node. The messages node gets messagesCallback, whose clicks push the forwarding,
 * preview and location targets or start a call. The forwarding node pops itself when done, and the
 * entry point's Callback is passed to the messages node unchanged.
 */
package io.element.android.features.messages.impl

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import com.bumble.appyx.navmodel.backstack.BackStack
import com.bumble.appyx.navmodel.backstack.operation.push
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.location.api.Location
import io.element.android.features.location.impl.send.SendLocationNode
import io.element.android.features.location.impl.show.ShowLocationNode
import io.element.android.features.messages.api.MessagesEntryPoint
import io.element.android.features.messages.impl.forward.ForwardMessagesNode
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewNode
import io.element.android.libraries.architecture.BackstackView
import io.element.android.libraries.architecture.BaseFlowNode
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import com.bumble.appyx.navmodel.backstack.operation.pop
import kotlinx.parcelize.Parcelize

/**
 * A room's messages and the screens they lead to within the room (forwarding a message, the
 * attachments' preview, sharing a location and showing a shared one); the call item starts the room's call. Its arguments follow the merged
 * factory's (id 11) order, less those of jobs not built here.
 */
class MessagesFlowNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val matrixClient: MatrixClient,
    private val elementCallEntryPoint: DefaultElementCallEntryPoint,
) : BaseFlowNode<MessagesFlowNode.NavTarget>(
    backstack = BackStack(initialElement = initialTarget(plugins), savedStateMap = buildContext.savedStateMap),
    buildContext = buildContext,
    plugins = plugins,
) {
    /**
     * Read by the companion's initialTarget; the plugins must hold exactly one.
     */
    data class Inputs(val initialTarget: MessagesEntryPoint.InitialTarget) : NodeInputs

    /**
     * single() throws unless exactly one MessagesEntryPoint.Callback is among the plugins.
     */
    private val callback = plugins.filterIsInstance<MessagesEntryPoint.Callback>().single()

    /**
     * Given to MessagesNode as a plugin, so the messages screen's navigation requests become
     * pushes on this backstack.
     */
    private val messagesCallback = object : MessagesNode.Callback {
        override fun onForwardEventClick(eventId: EventId) = backstack.push(NavTarget.ForwardEvent(eventId))

        // Starts a voice-only Jitsi call for this session and room, with the user as the caller.
        override fun onJoinCallClick(roomId: RoomId) =
            elementCallEntryPoint.startJitsiCall(CallType.RoomCall(matrixClient.sessionId, roomId), isVideo = false, isCallee = false)

        // The preview node gets only the attachment list; no callback is handed to it here.
        override fun onPreviewAttachments(attachments: List<Attachment.Media>) = backstack.push(NavTarget.AttachmentsPreview(attachments))

        override fun onSendLocationClick() = backstack.push(NavTarget.SendLocation)

        override fun onShowLocationClick(location: Location, description: String?) = backstack.push(NavTarget.LocationViewer(location, description))
    }

    /**
     * Parcelable so the backstack's targets can be written to and restored from the saved state
     * map.
     */
    sealed interface NavTarget : Parcelable {
        @Parcelize
        data class Messages(val focusedEventId: EventId?) : NavTarget

        @Parcelize
        data class ForwardEvent(val eventId: EventId) : NavTarget

        @Parcelize
        data class AttachmentsPreview(val attachments: List<Attachment.Media>) : NavTarget

        @Parcelize
        data object SendLocation : NavTarget

        @Parcelize
        data class LocationViewer(val location: Location, val description: String?) : NavTarget
    }

    /**
     * Each target's data reaches its node as an Inputs plugin; SendLocation carries none.
     */
    override fun resolve(navTarget: NavTarget, buildContext: BuildContext): Node = when (navTarget) {
        is NavTarget.Messages -> createNode<MessagesNode>(buildContext, listOf(callback, messagesCallback, MessagesNode.Inputs(navTarget.focusedEventId)))
        // Once forwarded (or given up), the user is back in the room's messages.
        is NavTarget.ForwardEvent -> createNode<ForwardMessagesNode>(buildContext, listOf(ForwardMessagesNode.Inputs(navTarget.eventId), object : ForwardMessagesNode.Callback {
            // Both outcomes pop ForwardEvent, revealing the messages target beneath it.
            override fun onForwardSuccess(roomIds: List<RoomId>) = backstack.pop()

            override fun onDismiss() = backstack.pop()
        }))
        is NavTarget.AttachmentsPreview -> createNode<AttachmentsPreviewNode>(buildContext, listOf(AttachmentsPreviewNode.Inputs(navTarget.attachments)))
        NavTarget.SendLocation -> createNode<SendLocationNode>(buildContext)
        is NavTarget.LocationViewer -> createNode<ShowLocationNode>(buildContext, listOf(ShowLocationNode.Inputs(navTarget.location, navTarget.description)))
    }

    /**
     * Draws the node of the backstack's current target.
     */
    @Composable
    override fun View(modifier: Modifier) {
        BackstackView(modifier)
    }

    private companion object {
        /**
         * Runs inside the superclass constructor's arguments, before any field exists, so it reads
         * the plugins directly. single() throws unless there is exactly one Inputs.
         */
        fun initialTarget(plugins: List<Plugin>): NavTarget = when (val target = plugins.filterIsInstance<Inputs>().single().initialTarget) {
            is MessagesEntryPoint.InitialTarget.Messages -> NavTarget.Messages(target.focusedEventId)
        }
    }
}
