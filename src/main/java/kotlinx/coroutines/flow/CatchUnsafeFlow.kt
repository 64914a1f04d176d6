/*
 * Wraps an upstream value, a numeric selector and an action into one Flow whose collect uses the
 * selector to decide how the downstream collector is joined to the upstream. For most selectors
 * the downstream collector is wrapped in an adapter built from the action, and the upstream is
 * collected into that adapter, so values pass from the upstream through the adapter to the
 * downstream. Selector 0 runs the action as an error handler, selector 22 ends early by catching
 * an abort tagged with its owner, and selectors 23 and 24 combine an array of flows.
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

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Each instance is immutable once built. The runtime types of flow and action must match what the
 * branch for classId casts them to, or collect throws ClassCastException. The primary constructor
 * accepts any classId, and the two secondary constructors set it to 0 and 24.
 */
@Suppress("Unchecked_Cast")
class `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`(
    @JvmField public val flow: Any,
    @JvmField public val classId: Int,
    @JvmField public val action: Any
) : Flow<Any?> {
    /**
     * Nothing runs until collect is called. Each call dispatches on classId again and builds a
     * fresh adapter, so collecting twice also collects the upstream twice.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Casts are checked only when collection starts, not at construction. For example, classId
        // 4 needs a StateFlow upstream and a MatrixRoom action.
        when (classId) {
            0 -> {
                // In kotlinx.coroutines, catchImpl collects the upstream straight into the
                // downstream collector. It returns the throwable that ended the upstream, or null
                // on normal completion, and it rethrows exceptions raised by the downstream
                // itself.
                val cause = (flow as CallbackFlowBuilder<Any?>).catchImpl(collector)

                // The handler runs with the downstream collector as receiver, so it may emit
                // replacement values after an upstream failure. It is skipped when the cause is
                // null.
                if (cause != null) (action as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(
                    collector,
                    cause
                )
            }
            1 -> {
                // The adapter is given the downstream collector, a fixed integer and the action.
                // Most later branches build the same adapter type with a different integer and a
                // different action type.
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 7,
                    action as PopBackPressHandler
                )

                (flow as MutableStateFlow<Any?>).collect(context)
            }
            2 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 9,
                    action as OnAction
                )

                (flow as ChannelAsFlow<Any?>).collect(context)
            }
            3 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 11,
                    action as CallType.RoomCall
                )

                (flow as StateFlow<Any?>).collect(context)
            }
            4 -> {
                val context = `KnockRequestPermissionsKt$knockRequestPermissionsFlow$$inlined$map$1$2`(collector, action as MatrixRoom)

                (flow as StateFlow<Any?>).collect(context)
            }
            5 -> {
                val context = `FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, action as DefaultLockScreenService)

                (flow as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(context)
            }
            6 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 14,
                    action as ForwardMessagesPresenter
                )

                (flow as `FlowKt__EmittersKt$onCompletion$$inlined$unsafeFlow$1`).collect(context)
            }
            7 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 15,
                    action as VoiceMessageComposerPlayer
                )

                (flow as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(context)
            }
            8 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 16,
                    action as PollHistoryPresenter
                )

                (flow as `FlowKt__EmittersKt$onCompletion$$inlined$unsafeFlow$1`).collect(context)
            }
            9 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 18,
                    action as RolesAndPermissionsNode
                )

                (flow as StateFlow<Any?>).collect(context)
            }
            10 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 21,
                    action as RoomListSearchDataSource
                )

                (flow as SharedFlow<Any?>).collect(context)
            }
            11 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 23,
                    action as UserProfilePresenter
                )

                (flow as StateFlow<Any?>).collect(context)
            }
            12 -> {
                // The flow and action types are the same as for classId 1, but the integer
                // differs, so the two selectors build adapters set up differently over identical
                // inputs.
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 24,
                    action as PopBackPressHandler
                )

                (flow as MutableStateFlow<Any?>).collect(context)
            }
            13 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 25,
                    action as RoomMember.Role
                )

                (flow as StateFlow<Any?>).collect(context)
            }
            14 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 26,
                    action as CurrentUserMembership
                )

                (flow as `FlowKt__LimitKt$drop$$inlined$unsafeFlow$1`).collect(context)
            }
            15 -> {
                val context = `FlowExtKt$mapState$$inlined$map$1$2`(
                    collector,
                    action as Function1<Any?, Any?>,
                    2
                )

                (flow as SharedFlowImpl<Any?>).collect(context)
            }
            16 -> {
                val context = `TimelineMediaGalleryDataSource$start$$inlined$map$1$2`(
                    collector, action as TimelineMediaGalleryDataSource,
                    0
                )

                (flow as ChannelFlowTransformLatest<Any?, Any?>).collect(context)
            }
            17 -> {
                // The upstream is another instance of this class, so collecting it re-enters
                // collect with that instance's own classId before values reach this adapter.
                val context = `TimelineMediaGalleryDataSource$start$$inlined$map$1$2`(
                    collector, action as TimelineMediaGalleryDataSource,
                    1
                )

                (flow as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(context)
            }
            18 -> {
                val context = `ThumbNode$onAttach$1$1`(
                    collector, 27,
                    action as ImageLoader.Builder
                )

                (flow as Flow<Any?>).collect(context)
            }
            19 -> {
                val context = `DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`(collector, action as String, 1)

                (flow as Flow<Any?>).collect(context)
            }
            20 -> {
                val context = `DefaultPermissionsStore$isPermissionAsked$$inlined$map$1$2`(collector, action as String, 2)

                (flow as SharedFlowImpl<Any?>).collect(context)
            }
            21 -> {
                // A new BooleanRef is made on every collection, so its flag starts false each time
                // and is never shared between collectors.
                val context = `FlowKt__LimitKt$take$2$1`(
                    BooleanRef(), collector,
                    action as `StartedWhileSubscribed$command$2`
                )

                (flow as ChannelFlowTransformLatest<Any?, Any?>).collect(context)
            }
            22 -> {
                // This adapter object is also the identity checked against the abort's owner in
                // the catch below.
                val owner = `StartedLazily$command$1$1`(
                    action as `RoomListPresenter$showContextMenu$1$1$3`, 2,
                    collector
                )

                // An AbortFlowException ends collection of the upstream early without it counting
                // as a failure of this flow.
                try {
                    (flow as ChannelFlowTransformLatest<Any?, Any?>).collect(owner)
                } catch (e: AbortFlowException) {
                    // Only swallow the abort raised by this collector
                    if (e.owner !== owner) throw e
                    // Once the abort is swallowed, ensureActive rethrows if the surrounding
                    // coroutine has been cancelled in the meantime, so an early stop cannot hide a
                    // cancellation.
                    coroutineContext.ensureActive()
                }

            }
            23 -> {
                // The action is a suspend function of three values, with the continuation as its
                // fourth type argument. The wrapper built from it receives null as its first
                // argument.
                val context = `FlowKt__ZipKt$combine$1$1`(null, action as Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>)

                // combineInternal collects the flows of the array concurrently. It calls the
                // transform only after every flow has emitted at least once, and again on each new
                // value, and the results go to this collector.
                collector.combineInternal(
                    flow as Array<Flow<Any?>>,
                    `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE as (() -> Array<Any?>?),
                    context
                )
            }
            24 -> {
                // Works like classId 23, but the suspend action takes five values. The Function6
                // constructor selects this branch.
                val context = `FlowKt__MergeKt$mapLatest$1`(null, action as Function6<Any?, Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>)

                collector.combineInternal(
                    flow as Array<Flow<Any?>>,
                    `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE as (() -> Array<Any?>?),
                    context
                )
            }
            else -> {
                // Every classId outside 0 to 24 lands here, so an unexpected selector fails on the
                // Context cast unless action happens to be a Context.
                val context =
                    `StartedLazily$command$1$1`(
                        collector, action as Context,
                        7
                    )

                (flow as DistinctFlowImpl<Any?>).collect(context)
            }
        }
    }

    /**
     * Sets classId to 0, the branch that collects the upstream and passes its failure cause to the
     * action.
     */
    constructor(flow: CallbackFlowBuilder<Any?>, action: Function3<*, *, *, *>) :
            this(flow, 0, action)

    /**
     * Sets classId to 24, pairing the flow array with the five-value combine action.
     */
    constructor(flows: Array<Flow<*>>, action: Function6<*, *, *, *, *, *, *>) :
            this(flows, 24, action)
}
