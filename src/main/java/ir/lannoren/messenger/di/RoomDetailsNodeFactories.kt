/*
 * Builds the node factories for one room's details screens, capturing the session's client and the
 * app graph. Each factory builds fresh presenters whenever a node is made. Because
 * roomMemberListPresenter is a local function and not a value, the member list node and the
 * details node each get their own member list presenter and data source. RoomComponent calls this
 * on every nodeFactories() lookup, so the map and its closures are made again each time.
 */
package ir.lannoren.messenger.di

import com.bumble.appyx.core.node.Node
import io.element.android.features.leaveroom.impl.LeaveRoomPresenter
import io.element.android.features.roomdetails.impl.RoomDetailsFlowNode
import io.element.android.features.roomdetails.impl.RoomDetailsNode
import io.element.android.features.roomdetails.impl.RoomDetailsPresenter
import io.element.android.features.roomdetails.impl.members.RoomMemberListDataSource
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode
import io.element.android.features.roomdetails.impl.members.RoomMemberListPresenter
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationPresenter
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.featureflag.impl.DefaultFeatureFlagService
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService

/** The room graph's factories of the room details' nodes (RoomComponent adds them to its own). */
fun roomDetailsNodeFactories(sessionGraph: SessionGraph, room: MatrixRoom): Map<Class<out Node>, AssistedNodeFactory<*>> {
    val appGraph = sessionGraph.appGraph
    val client = sessionGraph.matrixClient
    // Every call gives a new presenter with its own data source, moderation presenter and
    // encryption service. Nothing is shared between the nodes that use it.
    fun roomMemberListPresenter() = RoomMemberListPresenter(
        room,
        RoomMemberListDataSource(room, appGraph.coroutineDispatchers),
        appGraph.coroutineDispatchers,
        RoomMembersModerationPresenter(),
        RustEncryptionService(),
        appGraph.retrofitService,
        appGraph.contactDb,
        appGraph.sharedPreferences,
    )
    // Each factory runs when its node is created. It is not run when this map is built.
    return mapOf(
        RoomDetailsFlowNode::class.java to AssistedNodeFactory { buildContext, plugins -> RoomDetailsFlowNode(buildContext, plugins) },
        RoomMemberListNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            RoomMemberListNode(buildContext, plugins, roomMemberListPresenter(), appGraph.analyticsService)
        },
        RoomDetailsNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            val presenter = RoomDetailsPresenter(
                room = room,
                client = client,
                roomMemberListPresenter = roomMemberListPresenter(),
                notificationSettingsService = client.notificationSettingsService,
                featureFlagService = DefaultFeatureFlagService(),
                analyticsService = appGraph.analyticsService,
                contactDBRepository = appGraph.contactDb,
                context = appGraph.applicationContext,
                retrofitService = appGraph.retrofitService,
                leaveRoomPresenter = LeaveRoomPresenter(client),
            )
            // The clipboard helper uses the application context, so it does not hold on to the
            // node's UI.
            RoomDetailsNode(buildContext, plugins, presenter, AndroidClipboardHelper(appGraph.applicationContext))
        },
    )
}
