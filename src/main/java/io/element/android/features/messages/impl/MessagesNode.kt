/*
 * Builds a room's messages screen. At construction it creates the composer, timeline and action
 * list presenters and the screen presenter, passing itself as navigator. View presents that state,
 * focuses the timeline once on the given event and draws MessagesView. Clicks go to every Callback
 * plugin, except room details, which goes to the single entry-point callback. The navigator
 * methods fan out to every Callback in the same way.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.location.api.Location
import io.element.android.features.messages.api.MessagesEntryPoint
import io.element.android.features.messages.impl.actionlist.ActionListPresenter
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter
import io.element.android.features.messages.impl.timeline.TimelineEvents
import io.element.android.features.messages.impl.timeline.TimelinePresenter
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePresenterFactory

/**
 * A room's messages screen. Its arguments follow MessagesNode_Factory's order, less those of jobs
 * not built here; it builds its presenters from the factories, with itself as their navigator.
 */
class MessagesNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    private val room: MatrixRoom,
    messageComposerPresenterFactory: MessageComposerPresenter.Factory,
    timelinePresenterFactory: TimelinePresenter.Factory,
    presenterFactory: MessagesPresenter.Factory,
    actionListPresenterFactory: ActionListPresenter.Factory,
    private val voiceMessagePresenterFactory: DefaultVoiceMessagePresenterFactory,
) : Node(buildContext, plugins = plugins), MessagesNavigator {
    /** Where the screen leads out of the room's messages flow. */
    interface Callback : Plugin {
        /**
         * Each of these is called on every Callback among the plugins, not just the first.
         */
        fun onForwardEventClick(eventId: EventId)

        fun onJoinCallClick(roomId: RoomId)

        fun onPreviewAttachments(attachments: List<Attachment.Media>)

        fun onSendLocationClick()

        fun onShowLocationClick(location: Location, description: String?)
    }

    /** The event that the timeline focuses on when the screen opens, if any. */
    data class Inputs(val focusedEventId: EventId?) : NodeInputs

    /**
     * All Callback plugins, possibly none; with none, the screen's navigation clicks do nothing.
     */
    private val callbacks = plugins.filterIsInstance<Callback>()
    /**
     * singleOrNull gives null when there is no Inputs plugin or more than one. It is a var so View
     * can clear it after one use.
     */
    private var focusedEventId = plugins.filterIsInstance<Inputs>().singleOrNull()?.focusedEventId
    /**
     * Unlike the list above, single() throws unless exactly one entry-point callback is present.
     */
    private val entryPointCallback = plugins.filterIsInstance<MessagesEntryPoint.Callback>().single()
    /**
     * Built once per node, so the presenters live as long as the node rather than one composition;
     * the composer also gets this node as its navigator.
     */
    private val presenter = presenterFactory.create(
        this,
        messageComposerPresenterFactory.create(this),
        timelinePresenterFactory.create(),
        actionListPresenterFactory.create(),
    )

    override fun onForwardEventClick(eventId: EventId) = callbacks.forEach { it.onForwardEventClick(eventId) }

    override fun onPreviewAttachments(attachments: List<Attachment.Media>) = callbacks.forEach { it.onPreviewAttachments(attachments) }

    @Composable
    override fun View(modifier: Modifier) {
        // Presented again on every recomposition; the focus step below runs only in the first
        // composition.
        val state = presenter.present()
        // Once: back from a screen that the room led to, the timeline isn't taken to the event again.
        LaunchedEffect(Unit) { focusedEventId?.let { state.timelineState.eventSink(TimelineEvents.FocusOnEvent(it.value)) }; focusedEventId = null }
        // A location click whose content has no location does nothing; otherwise the content's
        // description is sent along with the location.
        MessagesView(
            state = state,
            onBackClick = { navigateUp() },
            onRoomDetailsClick = entryPointCallback::onRoomDetailsClick,
            onJoinCallClick = { callbacks.forEach { it.onJoinCallClick(state.roomId) } },
            modifier = modifier,
            onSendLocationClick = { callbacks.forEach { it.onSendLocationClick() } },
            voiceMessagePresenterFactory = voiceMessagePresenterFactory,
            onShowLocationClick = { content -> content.location?.let { location -> callbacks.forEach { it.onShowLocationClick(location, content.description) } } },
        )
    }
}
