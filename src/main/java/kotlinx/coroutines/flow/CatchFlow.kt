/*
 * Implements Flow with a single class whose collect behaviour is picked by the integer classId,
 * stored at construction with an upstream value and an action, both typed Any. collect casts
 * upstream and action to the types its branch expects. Most branches then wrap the downstream
 * collector with the action and collect upstream into that wrapper, so values pass from upstream
 * through the wrapper to the caller's collector. A mismatch between classId and the stored types
 * shows up only at collect time, as a ClassCastException.
 */
package kotlinx.coroutines.flow

import android.content.Context
import androidx.compose.material3.`ThumbNode$onAttach$1$1`
import coil.ImageLoader
import com.bumble.appyx.core.`FlowExtKt$mapState$$inlined$map$1$2`
import com.bumble.appyx.core.`FlowExtKt$withPrevious$$inlined$filter$1$2`
import com.bumble.appyx.navmodel.backstack.backpresshandler.PopBackPressHandler
import com.freeletics.flowredux.sideeffects.OnAction
import io.element.android.features.call.api.CallType
import io.element.android.features.knockrequests.impl.data.`KnockRequestPermissionsKt$knockRequestPermissionsFlow$$inlined$map$1$2`
import io.element.android.features.lockscreen.impl.DefaultLockScreenService
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.voicemessages.composer.VoiceMessageComposerPlayer
import io.element.android.features.poll.impl.history.PollHistoryPresenter
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsNode
import io.element.android.features.roomlist.impl.`RoomListPresenter$showContextMenu$1$1$3`
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource
import io.element.android.features.userprofile.impl.root.UserProfilePresenter
import io.element.android.libraries.matrix.api.room.CurrentUserMembership
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.mediaviewer.impl.datasource.TimelineMediaGalleryDataSource
import io.element.android.libraries.mediaviewer.impl.datasource.`TimelineMediaGalleryDataSource$start$$inlined$map$1$2`
import io.element.android.libraries.permissions.impl.`DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.combineInternal

// Many flow operators share this class; classId selects the one that collect runs.
class `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`(
    val upstream: Any,
    val classId: Int,
    val action: Any
) : Flow<Any?> {

    /**
     * Builds the error-catching variant with classId 0: upstream is collected through catchImpl,
     * and action handles the throwable that ended it.
     */
    constructor(
        upstream: CallbackFlowBuilder<*>,
        action: suspend FlowCollector<Any?>.(Throwable) -> Unit
    ) : this(upstream, 0, action)

    /**
     * Builds classId 25 over the given flows; a suspend lambda with five parameters is a Function6
     * at runtime because the continuation is an extra argument, which is why branch 25 casts
     * action to Function6.
     */
    constructor(
        flows: Array<Flow<*>>,
        action: suspend (Any?, Any?, Any?, Any?, Any?) -> Unit
    ) : this(flows, 25, action)

    /**
     * Each call runs its branch afresh, so per-collection state such as the flag in branch 22 is
     * never shared between two collectors.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Ids 0 to 25 have their own branches; any other value, for example 26 or -1, falls to the
        // last branch, which expects a DistinctFlowImpl upstream and a Context action.
        when (classId) {
            0 -> {
                // catchImpl collects upstream into collector and returns the throwable that ended
                // upstream, or null when upstream completed normally; a failure thrown by the
                // downstream collector itself is rethrown rather than returned.
                val e = catchImpl(upstream as CallbackFlowBuilder<Any?>, collector)
                // action runs with collector as its receiver, so it may emit fallback values after
                // the failure; on null nothing more happens and collection ends.
                if (e != null) (action as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, e)
            }
            // Branches 1 and 13 take the same upstream and action types and differ only in the
            // number handed to the wrapper.
            1 -> (upstream as StateFlowImpl<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 7, action as PopBackPressHandler)
            )
            2 -> (upstream as ChannelAsFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 9, action as OnAction<*, *>)
            )
            3 -> (upstream as StateFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 11, action as CallType.RoomCall)
            )
            // Branches 4, 20 and 21 wrap a String action in the same wrapper type, each with its
            // own trailing number, over different upstream types.
            4 -> (upstream as StateFlowImpl<*>).collect(
                `DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`(collector, action as String, 1)
            )
            5 -> (upstream as StateFlow<*>).collect(
                `KnockRequestPermissionsKt$knockRequestPermissionsFlow$$inlined$map$1$2`(collector, action as MatrixRoom)
            )
            6 -> (upstream as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(
                `FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, action as DefaultLockScreenService)
            )
            7 -> (upstream as Flow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 14, action as ForwardMessagesPresenter)
            )
            8 -> (upstream as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(
                `ThumbNode$onAttach$1$1`(collector, 15, action as VoiceMessageComposerPlayer)
            )
            9 -> (upstream as Flow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 16, action as PollHistoryPresenter)
            )
            10 -> (upstream as StateFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 18, action as RolesAndPermissionsNode)
            )
            11 -> (upstream as SharedFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 21, action as RoomListSearchDataSource)
            )
            12 -> (upstream as StateFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 24, action as UserProfilePresenter)
            )
            13 -> (upstream as StateFlowImpl<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 25, action as PopBackPressHandler)
            )
            14 -> (upstream as StateFlow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 26, action as RoomMember.Role)
            )
            15 -> (upstream as `FlowKt__LimitKt$drop$$inlined$unsafeFlow$1`).collect(
                `ThumbNode$onAttach$1$1`(collector, 27, action as CurrentUserMembership)
            )
            16 -> (upstream as SharedFlowImpl<*>).collect(
                `FlowExtKt$mapState$$inlined$map$1$2`(collector, action as Function1<Any?, Any?>, 2)
            )
            17 -> (upstream as ChannelFlowTransformLatest<*, *>).collect(
                `TimelineMediaGalleryDataSource$start$$inlined$map$1$2`(collector, action as TimelineMediaGalleryDataSource, 0)
            )
            // Upstream is another instance of this class, so its own classId decides how it
            // collects; branches 17 and 18 share one wrapper type, told apart by 0 and 1.
            18 -> (upstream as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(
                `TimelineMediaGalleryDataSource$start$$inlined$map$1$2`(collector, action as TimelineMediaGalleryDataSource, 1)
            )
            19 -> (upstream as Flow<*>).collect(
                `ThumbNode$onAttach$1$1`(collector, 28, action as ImageLoader.Builder)
            )
            20 -> (upstream as Flow<*>).collect(
                `DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`(collector, action as String, 2)
            )
            21 -> (upstream as SharedFlowImpl<*>).collect(
                `DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`(collector, action as String, 3)
            )
            22 -> {
                // A fresh BooleanRef, false at first, is made on each collect call and shared only
                // with this wrapper.
                val ref = Ref.BooleanRef()
                (upstream as ChannelFlowTransformLatest<*, *>).collect(
                    `FlowKt__LimitKt$take$2$1`(ref, collector, action as `StartedWhileSubscribed$command$2`)
                )
            }
            23 -> {
                val operator = upstream as ChannelFlowTransformLatest<*, *>
                // The wrapper is kept in a local so the catch below can compare an abort's owner
                // against this exact instance.
                val wrapper = `StartedLazily$command$1$1`(action as `RoomListPresenter$showContextMenu$1$1$3`, 3, collector)
                try {
                    operator.collect(wrapper)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the flow quietly
                    if (e.owner !== wrapper) throw e
                    // After the abort is swallowed, ensureActive throws CancellationException if
                    // the coroutine was cancelled meanwhile, so the quiet exit cannot hide a
                    // cancellation.
                    coroutineContext.ensureActive()
                }
            }
            // combineInternal waits until every flow in the array has emitted, then calls the
            // transform with the latest values whenever any of them emits; a three-parameter
            // suspend action is a Function4 at runtime.
            24 -> collector.combineInternal(
                upstream as Array<Flow<Any?>>,
                `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE,
                `FlowKt__ZipKt$combine$1$1`(null, action as Function4<Any?, Any?, Any?, Any?, Any?>)
            )
            // Same combination as branch 24, over the array from the second constructor, with a
            // five-parameter action cast as Function6.
            25 -> collector.combineInternal(
                upstream as Array<Flow<Any?>>,
                `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE,
                `FlowKt__MergeKt$mapLatest$1`(null, action as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
            )
            else -> (upstream as DistinctFlowImpl<*>).collect(
                `StartedLazily$command$1$1`(collector, action as Context, 8)
            )
        }
    }
}
