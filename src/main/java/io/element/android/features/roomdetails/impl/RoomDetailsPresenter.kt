package io.element.android.features.roomdetails.impl

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.features.roomdetails.impl.members.RoomMemberListPresenter
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomNotificationSettingsState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.impl.notificationsettings.RustNotificationSettingsService
import io.element.android.libraries.matrix.ui.room.canInviteAsState
import io.element.android.libraries.matrix.ui.room.getDirectRoomMember
import io.element.android.libraries.network.RetrofitService
import io.element.android.services.analytics.api.AnalyticsService
import kotlinx.coroutines.launch
import timber.log.Timber

/** The topic that marks the user's saved-messages room (the chat list makes it so). */
private const val SAVED_MESSAGES_TOPIC = "123123243543235346443253454324u23423423"

/**
 * A room's details. The helper classes beside it (RoomDetailsPresenter*, RoomDetailsBio*,
 * RoomDetailsMuteRoom, RoomDetailsUnmuteRoom) read its public members.
 */
class RoomDetailsPresenter(
    val room: MatrixRoom,
    val client: MatrixClient,
    private val roomMemberListPresenter: RoomMemberListPresenter,
    val notificationSettingsService: RustNotificationSettingsService,
    val featureFlagService: FeatureFlagService,
    val analyticsService: AnalyticsService,
    val contactDBRepository: ContactDBRepositoryImpl,
    val context: Context,
    val retrofitService: RetrofitService,
    private val leaveRoomPresenter: Presenter<LeaveRoomState>,
) : Presenter<RoomDetailsState> {
    @Composable
    override fun present(): RoomDetailsState {
        val scope = rememberCoroutineScope()
        val roomInfo = remember { mutableStateOf(room.info()) }
        val canShowNotificationSettings = remember { mutableStateOf(false) }
        val phoneNumber = remember { mutableStateOf<Any?>(null) }
        val contactName = remember { mutableStateOf<Any?>(null) }
        val canShowMediaGallery = remember { mutableStateOf(false) }
        val isDm = remember { mutableStateOf(roomInfo.value.isDm) }
        val userBio = remember { mutableStateOf<String?>(null) }
        LaunchedEffect(Unit) {
            room.roomInfoFlow.collect {
                roomInfo.value = it
                isDm.value = it.isDm
            }
        }
        LaunchedEffect(Unit) {
            RoomDetailsPresenterInitialLaunch(this, canShowNotificationSettings, this@RoomDetailsPresenter, roomInfo, phoneNumber, contactName, canShowMediaGallery)()
        }

        val roomMemberState = roomMemberListPresenter.present()
        val membersState by room.membersStateFlow.collectAsState()
        val dmMember = room.getDirectRoomMember(membersState)
        LaunchedEffect(dmMember.value?.userId) {
            RoomDetailsBioLaunch(this, dmMember, isDm, this@RoomDetailsPresenter, userBio)()
        }

        val syncUpdate by room.syncUpdateFlow.collectAsState()
        val canInvite by room.canInviteAsState(syncUpdate)
        val isAdmin by produceState(false, syncUpdate) {
            value = room.userRole(room.sessionId).getOrNull() == RoomMember.Role.ADMIN
        }
        val canJoinCall by produceState(false, syncUpdate) {
            value = room.canUserJoinCall(room.sessionId).getOrNull() == true
        }
        // RoomDetailsPresenterLambda, id 0: the announcement channel, by its topic or its latest event's marker.
        val lastEventEventId by produceState<String?>(null) {
            client.roomListService.allRooms.summaries.collect { rooms ->
                value = rooms.firstOrNull { it.roomId == room.roomId.value }?.lastMessage?.eventId
            }
        }
        val isSpecialRoom by remember {
            derivedStateOf {
                lastEventEventId?.contains("*1$^^*&") == true || roomInfo.value.topic?.contains("ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024") == true
            }
        }
        // Id 2: the user may edit the room (and moderate its members) when inviting or an admin.
        val canEdit by remember { derivedStateOf { canInvite || isAdmin } }
        val isEncrypted = remember { derivedStateOf { roomInfo.value.isEncrypted == true } }
        val notificationSettings by room.roomNotificationSettingsStateFlow.collectAsState()

        val info = roomInfo.value
        val otherMember = dmMember.value
        return RoomDetailsState(
            roomId = room.roomId,
            roomName = info.name?.trim() ?: "",
            roomAvatarUrl = info.avatarUrl,
            roomType = if (isDm.value && otherMember != null) RoomDetailsType.Dm(otherMember) else RoomDetailsType.Room,
            contactDisplayName = contactName.value as String?,
            phoneNumber = phoneNumber.value as String?,
            userBio = userBio.value,
            topic = info.topic,
            memberCount = info.joinedMembersCount + info.invitedMembersCount,
            roomMemberState = roomMemberState,
            isChannelRoom = isSpecialRoom,
            isSpecialRoom = isSpecialRoom,
            isSavedMessageRoom = info.topic == SAVED_MESSAGES_TOPIC,
            canEdit = canEdit,
            canInvite = canInvite,
            canViewMembers = !isDm.value,
            isDmUserBlocked = false,
            leaveRoomState = leaveRoomPresenter.present(),
            permalinkData = "https://matrix.to/#/${room.roomId.value}",
            isPublicRoom = info.isPublic,
            isKnockingConfigEnabled = info.joinRule == JoinRule.Knock,
            roomSharedFilesCount = 0,
            roomNotificationSettings = (notificationSettings as? MatrixRoomNotificationSettingsState.Ready)?.roomNotificationSettings,
            canShowNotificationSettings = canShowNotificationSettings.value,
            roomCallState = RoomCallState.StandBy(canStartCall = canJoinCall),
            eventSink = { event ->
                scope.launch {
                    when (event) {
                        RoomDetailsEvent.MuteNotification -> RoomDetailsMuteRoom(this@RoomDetailsPresenter)()
                        RoomDetailsEvent.UnmuteNotification -> RoomDetailsUnmuteRoom(this@RoomDetailsPresenter, isEncrypted)()
                        is RoomDetailsEvent.KickUser -> RoomDetailsPresenterKickUser(this@RoomDetailsPresenter, event.userId.value)()
                            .onFailure { Timber.w(it, "Kicking ${event.userId} failed") }
                        is RoomDetailsEvent.BanUser -> RoomDetailsPresenterBanUser(this@RoomDetailsPresenter, event.userId.value)()
                            .onFailure { Timber.w(it, "Banning ${event.userId} failed") }
                        RoomDetailsEvent.BlockUser, RoomDetailsEvent.UnblockUser -> Unit
                    }
                }
            },
        )
    }
}
