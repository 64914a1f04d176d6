/*
 * Implements a single Function1 whose behavior is chosen by classId in invoke. The five untyped
 * constructor values are cast to whatever the chosen branch needs, so first through fifth mean
 * something different in each branch, and a mismatched combination fails with a ClassCastException
 * only when invoke runs. Branches 0, 5, 6, 7 and the fallback react to events or taps and change
 * captured MutableStates, start intents or launch coroutines. Branches 2, 3 and 4 add entries to a
 * LazyListScope, and branches 1 and 8 build and return an Android view. Apart from the views,
 * every branch returns Unit.
 */
package io.element.android.features.roomlist.impl

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.core.`SimpleActor$1`
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.airbnb.android.showkase.ui.`ShowkaseColorsInAGroupScreenKt$ShowkaseColorsInAGroupScreen$1`
import com.airbnb.android.showkase.ui.`ShowkaseGroupsScreenKt$ShowkaseGroupsScreen$1$invoke$$inlined$items$default$4`
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import io.element.android.appnav.room.joined.JoinedRoomLoadingNodeLambda
import io.element.android.features.location.impl.common.MapDefaults
import io.element.android.features.location.impl.show.ShowLocationState
import io.element.android.features.location.impl.show.ShowLocationTouchListener
import io.element.android.features.login.impl.util.openAppSettingsPage
import io.element.android.features.messages.impl.timeline.TimelineSelectionStateLambda
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState
import io.element.android.features.poll.impl.create.CreatePollLambda
import io.element.android.features.poll.impl.create.CreatePollState
import io.element.android.features.roomdetails.impl.invite.InvitableUser
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersEvents
import io.element.android.features.roomdetails.impl.members.RoomMemberListEvents
import io.element.android.features.roomdetails.impl.members.RoomMemberListLambda
import io.element.android.features.roomdetails.impl.members.RoomMemberListPresenter
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationEvents
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationState
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryFilesItemLambda
import io.element.android.libraries.mediaviewer.impl.local.video.MediaVideoClickListener
import io.element.android.libraries.permissions.api.PermissionsEvents
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter
import io.element.android.libraries.permissions.impl.PermissionRequestAction
import io.element.android.libraries.permissions.impl.RequestPermissionAction
import io.element.android.libraries.permissions.impl.loggerTag
import io.element.android.libraries.roomselect.impl.SelectedRoomsItemLambda
import ir.lannoren.messenger.R
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import timber.log.Timber

// Holds several lambda bodies; classId selects which one invoke runs.
@OptIn(ExperimentalPermissionsApi::class)
class NewSettingDrawerLambda(private val first:Any?,private val second:Any?,private val third:Any?,private val fourth:Any?,private val fifth:Any?,private val classId:Int):Function1<Any?,Any?> {

/**
 * Reorders its arguments to match the casts in branch 2: list goes to first, firstString to
 * second, callback to third, secondString to fourth, data to fifth, and classId is fixed at 2.
 */
constructor(list:AbstractPersistentList<*>,firstString:String,secondString:String,data:AvatarData,callback:Function1<*,*>):this(list,firstString,callback,secondString,data,2)

/**
 * The type of p1 depends on classId: a DrawerItemMenu, Context, LazyListScope, event, Offset or
 * PermissionsEvents. Any classId outside 0 to 8 falls through to the permission-event branch.
 */
public override fun invoke(p1:Any?):Any?{
return when(classId){
0->{
    // Menu ids 5, 7, 8 and 9 are handled here. Every other id is passed with the whole menu item
    // to the callback in third.
    val menu=p1 as DrawerItemMenu
    when(menu.id){
        // For id 5 the no-argument callback in fifth runs, while id 9 uses the one in fourth.
        5->(fifth as  ()->Unit).invoke()
        8->{
            val context=first as  Context
            val url = "https://chatapp.example/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // startActivity is called only when some activity resolves the VIEW intent, which
            // avoids an ActivityNotFoundException. Otherwise the user sees a short toast.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val error = context.getString(ir.lannoren.messenger.R.string.error_no_browser_found)
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }

        }
        7->{
            val context=first as  Context
            val meta=second as  BuildMeta
            // The invite text is the template string formatted with meta.inviteDownloadUrl as its
            // argument.
            val inviteTemplate = context.getString(R.string.invite_message_template, meta.inviteDownloadUrl)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_subject))
                putExtra(Intent.EXTRA_TEXT, inviteTemplate)
                type = "text/plain"
            }
            // The chooser wraps the plain-text share intent, so the user picks the target app. It
            // is guarded by the same resolve check as the browser case.
            val chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.invite_chooser_title))
            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooserIntent)
            } else {
                val error = context.getString(R.string.error_no_share_app_found)
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }

        }
        9->(fourth as  ()->Unit).invoke()
        else->{
            (third as  (DrawerItemMenu)->Unit).invoke(menu)
        }
    }
    // A Unit result is returned explicitly because invoke must return Any?.
    Unit
}

1->{
    val context=p1 as  Context
    // The new MapView is written into the state in second before it is configured, so holders of
    // that state can reach it right away. The same instance is returned at the end.
    val mapView=MapView(context)
    (second as  MutableState<MapView?>).value=mapView
    mapView.setTileSource(MapDefaults.customTileSource)
    mapView.setMultiTouchControls(true)
    val state=first as  ShowLocationState
    val location=state.location

    val geoPoint=GeoPoint(location.lat,location.lon)
    // The map opens at zoom 15, centred on the state's latitude and longitude, which is also where
    // the marker is placed.
    mapView.controller.setZoom(15.0)
    mapView.controller.setCenter(geoPoint)
    val marker=Marker(mapView)
    marker.position=geoPoint
    marker.setAnchor(Marker.ANCHOR_CENTER,Marker.ANCHOR_BOTTOM)
    // When the state has no description, the marker title falls back to the literal "Location".
    marker.title=state.description?:"Location"
    // The marker icon comes from a Lazy, so the drawable is created on first access and reused
    // after that.
    marker.icon=(third as  Lazy<Drawable>).value
    mapView.overlays.add(marker)
    // Without location permission, no my-location overlay or touch listener is added, and the
    // state in fourth keeps its previous value.
    if(state.hasLocationPermission){
        val locationOverlay=MyLocationNewOverlay(GpsMyLocationProvider(context),mapView)
        locationOverlay.enableMyLocation()
        (fourth as  MutableState<MyLocationNewOverlay?>).value=locationOverlay
        mapView.setOnTouchListener(ShowLocationTouchListener(state,fifth as  MutableState<Boolean>))
        mapView.overlays.add(locationOverlay)
    }
    // invalidate requests a redraw after the overlays are added.
    mapView.invalidate()
    mapView
    }
2->{

    // Adds one list item per element of first. For example, a list of size 3 gives items 0, 1 and
    // 2. The key, content-type and content lambdas all capture the same list, and the content also
    // receives the two strings, the avatar data and the callback.
    val lazyListScope=p1 as  LazyListScope
    val list=first as  AbstractPersistentList<*>
    lazyListScope.items(list.size, `SimpleActor$1`(TimelineSelectionStateLambda(3),11,list) as (Int)->Any, SelectedRoomsItemLambda(list,1),composableLambdaInstance(-632812321,true,MediaGalleryFilesItemLambda(list,second as  String,fourth as  String,fifth as  AvatarData,third as  (AvatarData)->Unit)) as @Composable LazyItemScope.(Int)->Unit)
    Unit
    }
3->{
    val lazyListScope=p1 as  LazyListScope
    val reactions=(first as  ReactionSummaryState.Summary).reactions
    // A null key means items are identified by position. The content lambda gets the reactions
    // together with the states, scope and pager state in second to fifth.
    lazyListScope.items(reactions.size, null, `ShowkaseColorsInAGroupScreenKt$ShowkaseColorsInAGroupScreen$1`(reactions,15), composableLambdaInstance(-632812321,true,MediaGalleryFilesItemLambda(reactions,second as  MutableState<*>,third as  CoroutineScope,fourth as  PagerState,fifth as  State<*>,4)) as @Composable LazyItemScope.(Int)->Unit)
    Unit
    }
4->{
    val lazyListScope=p1 as  LazyListScope
    val state=first as  CreatePollState
    // Entries appear in call order: one leading item using the focus requester in second, one item
    // per answer, an optional add-answer item, then a trailing item. For example, 2 answers with
    // canAddAnswer true give 1 + 2 + 1 + 1 = 5 entries.
    lazyListScope.item(content = composableLambdaInstance(-299771395,true,JoinedRoomLoadingNodeLambda(state,11,second as  FocusRequester)) as @Composable LazyItemScope.()->Unit)
    lazyListScope.items(state.answers.size, null, `ShowkaseColorsInAGroupScreenKt$ShowkaseColorsInAGroupScreen$1`(state.answers,16), composableLambdaInstance(-1091073711,true,`ShowkaseGroupsScreenKt$ShowkaseGroupsScreen$1$invoke$$inlined$items$default$4`(state.answers,state,third as  FocusRequester,4)) as @Composable LazyItemScope.(Int)->Unit)
    // The add-answer entry only exists while state.canAddAnswer is true. It shares the answers'
    // focus requester, together with the coroutine scope and list state.
    if(state.canAddAnswer){
        lazyListScope.item(content = composableLambdaInstance(-1770474088,true,CreatePollLambda(state,fourth as  CoroutineScope,fifth as  LazyListState,third as  FocusRequester)) as @Composable LazyItemScope.()->Unit)
    }
    lazyListScope.item(content = composableLambdaInstance(781310068,true,UpdateModalLambda(3,state)) as @Composable LazyItemScope.()->Unit)
    Unit
    }
5->{
    // Reduces invite-screen events into the captured states: fourth holds whether search is
    // active, fifth the query, second the selected users and third the search results.
    when(val event=p1 as  RoomInviteMembersEvents){
        is RoomInviteMembersEvents.OnSearchActiveChanged->{
            (fourth as  MutableState<Boolean>).value=event.active
            (fifth as  MutableState<String>).value=""
        }
        is RoomInviteMembersEvents.UpdateSearchQuery->(fifth as  MutableState<String>).value=event.query
        is RoomInviteMembersEvents.ToggleUser->{
            val mutableState=third as  MutableState<SearchBarResultState<ImmutableList<InvitableUser>>>
            val selectedUsers=second as  MutableState<ImmutableList<MatrixUser>>
            // Membership is tested with equality. If the user is already selected, every entry
            // with the same userId is removed; otherwise the user is appended. The result is made
            // immutable to fit the state's type.
            selectedUsers.value=if(selectedUsers.value.contains(event.user)){
                selectedUsers.value.filter { it.userId != event.user.userId }
            }else{
                selectedUsers.value + event.user
            }.toImmutableList()
            // Only a Results state is rewritten, flipping isSelected on rows whose matrixUser
            // equals the toggled user. Any other search state is left as it was.
            if(mutableState.value is SearchBarResultState.Results) {
                var users = (mutableState.value as SearchBarResultState.Results<ImmutableList<InvitableUser>>).results
                users = users.map {
                    if(it.matrixUser == event.user){
                        it.copy(isSelected = !it.isSelected)
                    }else{
                        it
                    }
                }.toImmutableList()
                // A new Results object is assigned, so the state receives a new value instead of a
                // modified one.
                mutableState.value = SearchBarResultState.Results(
                    users
                )
            }
        }
        is RoomInviteMembersEvents.RemoveUser->{
            val selectedUsers=second as  MutableState<ImmutableList<MatrixUser>>
            // Removal uses equality with the event's user, not a userId comparison.
            selectedUsers.value=selectedUsers.value.filter { it != event.user }.toImmutableList()
        }
    }
    Unit
    }
6->{
    // Member-list events. Unlike branch 5, changing the search's active flag does not clear the
    // query in fifth.
    when(val event=p1 as  RoomMemberListEvents){
        is RoomMemberListEvents.OnSearchActiveChanged->{
            (fourth as  MutableState<Boolean>).value=event.active
        }
        is RoomMemberListEvents.UpdateSearchQuery->(fifth as  MutableState<String>).value=event.query
        is RoomMemberListEvents.RoomMemberSelected->{
            val state=first as  RoomMembersModerationState
            // A selected member is forwarded to the moderation event sink only when moderation
            // actions can be displayed; otherwise the selection is ignored.
            if(state.canDisplayModerationActions){
                state.eventSink.invoke(RoomMembersModerationEvents.SelectRoomMember(event.roomMember))
            }
        }
        RoomMemberListEvents.RefreshMembers->{
            // A refresh is launched in the scope in second, on the presenter's io dispatcher.
            val presenter=third as  RoomMemberListPresenter
            (second as  CoroutineScope).launch(presenter.coroutineDispatchers.io, block = RoomMemberListLambda(presenter,null) as suspend CoroutineScope.()->Unit)
        }
    }
    Unit
    }
7->{
    // Tap handler: if no TextLayoutResult has been stored in first yet, the tap is ignored.
    val offset=p1 as  Offset
    val state=(first as  MutableState<TextLayoutResult?>).value
    if(state!=null){
        // Converts the tap's pixel position into a character offset within the laid-out text.
        val offsetForPosition=state.getOffsetForPosition(offset)
        val annotatedString = second as  AnnotatedString
        val tag = third as  String
        // Collects link annotations at exactly that offset, re-wrapped as ranges carrying the tag,
        // followed by string annotations with that tag. Because links come first, first() prefers
        // a link when both exist.
        val annotations=annotatedString.getLinkAnnotations(offsetForPosition, offsetForPosition).map {
            AnnotatedString.Range(it.item, it.start, it.end, tag)
        }+annotatedString.getStringAnnotations(
            tag,
            offsetForPosition,
            offsetForPosition
        )
        // A tap on a spot with no annotation runs the plain callback in fourth.
        if(annotations.isEmpty()){
            (fourth as  ()->Unit).invoke()
        }else{
            // A Url link, or a string annotation treated as a URI, is opened through the
            // UriHandler. Any other annotation kind is only logged as an error.
            when(val item=annotations.first().item){
                is LinkAnnotation.Url->(fifth as  UriHandler).openUri(item.url)
                is String->(fifth as  UriHandler).openUri(item)
                else->Timber.e("Unknown link annotation: $item")
            }

        }
    }
    Unit
    }
8->{
    // Builds a PlayerView bound to the given ExoPlayer, with a click listener that receives the
    // three states in third to fifth.
    val playerView=PlayerView(first as  Context)
    playerView.player=second as  ExoPlayer
    playerView.resizeMode=0
    playerView.layoutParams= FrameLayout.LayoutParams(-1, -1)
    playerView.setOnClickListener(MediaVideoClickListener(third as  MutableState<*>,fourth as  MutableState<*>,fifth as  MutableState<*>))
    // The built-in playback controls are turned off.
    playerView.useController=false
    playerView
    }
else->{
    // Permission dialog events: first is the rationale dialog's visibility flag, second the
    // presenter, third the launch scope, fourth a reference to the current PermissionState and
    // fifth a permanently-denied flag.
    val event=p1 as  PermissionsEvents
    Timber.tag(loggerTag.value).d("handleEvents: $event")
    when(event){
        PermissionsEvents.CloseDialog->{
            (first as  MutableState<Boolean>).value=false
        }
        PermissionsEvents.RequestPermissions->{
            // The PermissionState is read through the ObjectRef at event time, so it reflects
            // whatever was last assigned to the reference.
            val permissionState=(fourth as  Ref.ObjectRef<PermissionState?>).element
            val status=permissionState?.status
            // If the state or its status is still null, the request is only logged and nothing
            // else happens.
            if(status==null){
                Timber.tag(loggerTag.value).d("permissionState or status is null, cannot request permission")
            }else{
                Timber.tag(loggerTag.value).d("Requesting permission: ${(second as  DefaultPermissionsPresenter).permission}, granted=${status.isGranted}, rationale=${status.shouldShowRationale}")
                // Checks run in order: already granted does nothing, a needed rationale shows the
                // dialog, a permanently-denied flag opens app settings, and otherwise the request
                // is launched.
                when{
                    status.isGranted->{
                        Timber.tag(loggerTag.value).d("Permission already granted: ${(second as  DefaultPermissionsPresenter).permission}")
                    }
                    status.shouldShowRationale->{
                        Timber.tag(loggerTag.value).d("Showing rationale dialog for ${(second as  DefaultPermissionsPresenter).permission}")
                        (first as  MutableState<Boolean>).value=true
                    }
                    // Because the granted case is handled first, isGranted.not() is always true
                    // here, so this case depends only on the flag in fifth.
                    status.isGranted.not() && (fifth as  MutableState<Boolean>).value->{
                        Timber.tag(loggerTag.value).d("Permission permanently denied, opening settings")
                        openAppSettingsPage((second as  DefaultPermissionsPresenter).permissionActions.context)
                    }
                    else->{
                        // The request is started in the scope in third, with the same
                        // PermissionState reference.
                        Timber.tag(loggerTag.value).d("Launching permission request for ${(second as  DefaultPermissionsPresenter).permission}")
                        (third as  CoroutineScope).launch(block = PermissionRequestAction(fourth as  Ref.ObjectRef<PermissionState?>,null) as suspend CoroutineScope.()->Unit)
                    }
                }

            }

        }
        // Confirming from the dialog hides it first, then opens settings if the permission is
        // marked permanently denied; otherwise it launches the request.
        PermissionsEvents.LaunchPermissionRequest->{
            Timber.tag(loggerTag.value).d("Launching permission request from dialog")
            (first as  MutableState<Boolean>).value=false
            if((fifth as  MutableState<Boolean>).value){
                Timber.tag(loggerTag.value).d("Permission permanently denied, opening settings instead")
                openAppSettingsPage((second as  DefaultPermissionsPresenter).permissionActions.context)
            }else{
                (third as  CoroutineScope).launch(block = RequestPermissionAction(fourth as  Ref.ObjectRef<PermissionState?>,null) as suspend CoroutineScope.()->Unit)
            }

        }
        // Hides the dialog and opens the app settings page without checking the permission status.
        PermissionsEvents.OpenSystemSettingAndCloseDialog->{
            Timber.tag(loggerTag.value).d("Opening system settings for permission")
            (first as  MutableState<Boolean>).value=false
            openAppSettingsPage((second as  DefaultPermissionsPresenter).permissionActions.context)
        }
    }
    Unit
    }
}
}
}
