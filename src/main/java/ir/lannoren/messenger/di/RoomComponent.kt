/*
 * Builds the object graph of one joined room. The Builder takes the room, and construction then
 * creates, in declaration order, the room-scoped collaborators and the presenter factories that
 * close over them. One TimelineController and one MediaUploadProgressProvider are shared by the
 * timeline, composer, messages and sender objects, so they all act on the same timeline and upload
 * state. The node-factory map stacks three layers: the session's factories, then this room's, then
 * the room details' factories added on each lookup.
 */
package ir.lannoren.messenger.di

import com.bumble.appyx.core.node.Node
import io.element.android.features.leaveroom.impl.LeaveRoomPresenter
import io.element.android.features.location.impl.common.MapDefaults
import io.element.android.features.location.impl.common.permissions.PermissionsPresenter
import io.element.android.features.location.impl.send.SendLocationNode
import io.element.android.features.location.impl.send.SendLocationPresenter
import io.element.android.features.location.impl.show.ShowLocationNode
import io.element.android.features.messages.impl.MessagesFlowNode
import io.element.android.features.messages.impl.search.MatrixSearchApi
import io.element.android.features.messages.impl.MessagesNode
import io.element.android.features.messages.impl.MessagesPresenter
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewNode
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewPresenter
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewPresenter_Factory_Impl
import io.element.android.features.messages.impl.actionlist.ActionListPresenter
import io.element.android.features.messages.impl.draft.DefaultComposerDraftService
import io.element.android.features.messages.impl.forward.ForwardMessagesNode
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.draft.MatrixComposerDraftStore
import io.element.android.features.messages.impl.messagecomposer.DefaultMessageComposerContext
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.features.messages.impl.timeline.TimelinePresenter
import io.element.android.libraries.androidutils.filesize.AndroidFileSizeFormatter
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.features.roomcall.impl.RoomCallStatePresenter
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.featureflag.impl.DefaultFeatureFlagService
import io.element.android.libraries.architecture.NodeFactoriesBindings
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.roomselect.impl.DefaultRoomSelectEntryPoint
import io.element.android.libraries.roomselect.impl.RoomSelectNode
import io.element.android.libraries.roomselect.impl.RoomSelectPresenter
import io.element.android.libraries.roomselect.impl.RoomSelectSearchDataSource
import io.element.android.libraries.mediapickers.impl.DefaultPickerProvider
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePresenterFactory
import io.element.android.libraries.mediaupload.api.MediaPreProcessor
import io.element.android.libraries.mediaupload.api.MediaSender
import io.element.android.libraries.mediaupload.api.MediaUploadProgressProvider
import io.element.android.libraries.mediaviewer.api.local.AndroidLocalMediaFactory
import io.element.android.libraries.mediaviewer.api.local.LocalMediaRenderer
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore

/**
 * The object graph of one open room, held by JoinedRoomLoadedFlowNode: the room and what is built
 * on it, and the factories of the room's nodes beside the session's.
 */
class RoomComponent(
    private val sessionGraph: SessionGraph,
    val room: MatrixRoom,
) : NodeFactoriesBindings {
    /** Makes a room's graph; the room is set before build. */
    class Builder(private val sessionGraph: SessionGraph) {
        /**
         * This stays null until room() is called; build() then throws IllegalStateException if it
         * never was.
         */
        private var room: MatrixRoom? = null

        /**
         * apply returns the builder itself, so the calls chain as room(r).build().
         */
        fun room(room: MatrixRoom) = apply { this.room = room }

        fun build() = RoomComponent(sessionGraph, room ?: error("The room is not set"))
    }

    /**
     * Property initializers run top to bottom, so fields that later initializers read, such as
     * appGraph and context, must stay above those uses.
     */
    private val appGraph = sessionGraph.appGraph
    /**
     * This is the only controller in the room graph. The timeline, composer and messages
     * presenters all get it, so a change made through one is seen by the others.
     */
    private val timelineController = TimelineController(room)
    /** How far the room's uploads have come. */
    private val mediaUploadProgressProvider = MediaUploadProgressProvider()
    /**
     * Each call builds a new presenter. The upload progress provider it gets is the same one
     * MediaSender reports to, so the timeline shows the progress of sends made from this room.
     */
    private val timelinePresenterFactory = TimelinePresenter.Factory {
        TimelinePresenter(room, timelineController, appGraph.coroutineDispatchers, mediaUploadProgressProvider, appGraph.dateFormatters, appGraph.localDateTimeProvider)
    }
    /**
     * The volatile store belongs to the session graph and outlives this room graph. The second
     * store is built over the session's Matrix client.
     */
    private val draftService = DefaultComposerDraftService(sessionGraph.volatileComposerDraftStore, MatrixComposerDraftStore(sessionGraph.matrixClient))
    private val context = appGraph.applicationContext
    private val localMediaFactory = AndroidLocalMediaFactory(context, AndroidFileSizeFormatter(context))
    /**
     * The navigator comes with each call. The app-wide scope is passed in, so work the composer
     * launches there is not tied to this room screen.
     */
    private val messageComposerPresenterFactory = MessageComposerPresenter.Factory { navigator ->
        MessageComposerPresenter(navigator, appGraph.appCoroutineScope, room, timelineController, draftService, DefaultPickerProvider(context), localMediaFactory)
    }

    // Attachments: the composer's pending ones
    private val messageComposerContext = DefaultMessageComposerContext()
    /**
     * Uploads run in the session's coroutine scope, so they are not stopped when the room graph is
     * dropped, only when the session scope ends. They report to the shared progress provider.
     */
    private val mediaSender = MediaSender(
        MediaPreProcessor(context),
        room,
        DefaultSessionPreferencesStore(appGraph.sharedPreferences),
        DefaultFeatureFlagService(),
        mediaUploadProgressProvider,
        sessionGraph.matrixClient.sessionCoroutineScope,
    )
    /**
     * The preview presenter gets the room's shared mediaSender and composer context, so
     * attachments sent from the preview take the same path as other sends in this room.
     */
    private val attachmentsPreviewPresenterFactory = AttachmentsPreviewPresenter_Factory_Impl { attachments, onDone ->
        AttachmentsPreviewPresenter(
            attachments, onDone, mediaSender, AndroidFileSizeFormatter(context), DefaultFeatureFlagService(), messageComposerContext, context, localMediaFactory,
        )
    }
    /**
     * The lazy value is first read when a MessagesPresenter is built, so the Retrofit client for
     * matrixBaseUrl is made then. Later presenters reuse it.
     */
    private val matrixSearchApi by lazy { appGraph.retrofitFactory.create(appGraph.buildMeta.matrixBaseUrl).create(MatrixSearchApi::class.java) }
    /**
     * MessagesNode supplies the four arguments. Every call builds a new call-state presenter,
     * leave presenter, clipboard helper and feature flag service.
     */
    private val messagesPresenterFactory = MessagesPresenter.Factory { navigator, composerPresenter, timelinePresenter, actionListPresenter ->
        MessagesPresenter(
            navigator, room, RoomCallStatePresenter(room, appGraph.jitsiCallEventStore), composerPresenter, timelinePresenter, actionListPresenter,
            appGraph.retrofitService, matrixSearchApi, appGraph.coroutineDispatchers, AndroidClipboardHelper(appGraph.applicationContext), timelineController,
            sessionGraph.matrixClient, LeaveRoomPresenter(sessionGraph.matrixClient),
            sessionGraph.matrixClient.notificationSettingsService, DefaultFeatureFlagService(), appGraph.emojibaseProvider,
            appGraph.sharedPreferences,
        )
    }
    /**
     * Each call gives a new ActionListPresenter over the same room.
     */
    private val actionListPresenterFactory = ActionListPresenter.Factory { ActionListPresenter(room) }
    private val forwardMessagesPresenterFactory = ForwardMessagesPresenter.Factory { eventId -> ForwardMessagesPresenter(eventId, room, appGraph.coroutineDispatchers) }
    /**
     * Room search runs over the session's room list service.
     */
    private val roomSelectPresenterFactory = RoomSelectPresenter.Factory { mode ->
        RoomSelectPresenter(mode, RoomSelectSearchDataSource(sessionGraph.matrixClient.roomListService, appGraph.coroutineDispatchers)) {
            // This maps a user ID to the matching device contact's display name, or to null when
            // the contact database has no match.
            appGraph.contactDb.getNetworkContactWithId(it)?.deviceContact?.displayName
        }
    }
    /**
     * This uses the session's single media player, so voice messages from every room share one
     * playback.
     */
    private val voiceMessagePresenterFactory = DefaultVoiceMessagePresenterFactory(context, sessionGraph.mediaPlayer)

    /**
     * With map +, keys on the right win, so a room entry replaces a session entry for the same
     * node class. The session map is read once, when this graph is built.
     */
    private val nodeFactories: Map<Class<out Node>, AssistedNodeFactory<*>> = sessionGraph.nodeFactories() + mapOf(
        MessagesFlowNode::class.java to AssistedNodeFactory { buildContext, plugins -> MessagesFlowNode(buildContext, plugins, sessionGraph.matrixClient, appGraph.elementCallEntryPoint) },
        MessagesNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            MessagesNode(buildContext, plugins, room, messageComposerPresenterFactory, timelinePresenterFactory, messagesPresenterFactory, actionListPresenterFactory, voiceMessagePresenterFactory)
        },
        SendLocationNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            SendLocationNode(buildContext, plugins, SendLocationPresenter(PermissionsPresenter(MapDefaults.permissions), room, context, appGraph.appCoroutineScope), appGraph.analyticsService)
        },
        ShowLocationNode::class.java to AssistedNodeFactory { buildContext, plugins -> ShowLocationNode(buildContext, plugins) },
        AttachmentsPreviewNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            AttachmentsPreviewNode(buildContext, plugins, attachmentsPreviewPresenterFactory, LocalMediaRenderer())
        },
        ForwardMessagesNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            ForwardMessagesNode(buildContext, plugins, forwardMessagesPresenterFactory, DefaultRoomSelectEntryPoint())
        },
        RoomSelectNode::class.java to AssistedNodeFactory { buildContext, plugins -> RoomSelectNode(buildContext, plugins, roomSelectPresenterFactory) },
    )

    /**
     * The details factories are rebuilt and merged on every call, so each lookup returns a new
     * map. Their keys override both earlier layers.
     */
    override fun nodeFactories() = nodeFactories + roomDetailsNodeFactories(sessionGraph, room)
}
