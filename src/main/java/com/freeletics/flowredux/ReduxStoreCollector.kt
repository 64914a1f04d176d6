/*
 * Implements one FlowCollector whose emit behaviour is picked by classId, with the four untyped
 * fields read through casts that differ per branch. Branch 0 reduces a change into a shared state
 * reference, then under a mutex cancels side effects, sends the new state and starts side effects
 * again. Branch 5 launches each inner flow in a producer scope once it holds a semaphore permit.
 * The else branch cancels and joins the previous child job before it launches the next. The other
 * branches track interaction counts, open or close a text input session, report a calendar month
 * and rebuild a room summary list. Callers must pass field values of the types their branch casts
 * to.
 */
package com.freeletics.flowredux

import androidx.compose.foundation.DefaultDebugIndication
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.ProduceStateScopeImpl
import androidx.compose.ui.node.Snake
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService

import coil.util.DrawableUtils

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.sideeffects.ManagedSideEffect
import com.google.android.material.button.`MaterialButtonToggleGroup$1`

import io.element.android.features.roomlist.impl.RoomListPresenter
import io.element.android.features.roomlist.impl.`RoomListPresenter$roomListContentState$$inlined$compareBy$1`
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.architecture.AsyncData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.`ChannelFlowMerge$collectTo$2$1`
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.`ChannelFlowTransformLatest$flowCollect$3$1$2`
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreImpl

import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class ReduxStoreCollector : FlowCollector<Any?> {

    /**
     * The meaning of each of these fields depends on classId. For example, currentState is a state
     * reference in branch 0, the pressed-count reference in branch 1 and a Job in branch 5.
     */
    val mutex: Any?
    val sideEffects: Any?
    val scope: Any?
    val currentState: Any?
    val classId: Int

    // ---------------------------------------------------------------------------------------- //
    // Shared constructor; classId selects the emit branch
    // ---------------------------------------------------------------------------------------- //
    constructor(
        currentState: Any?,
        mutex: Any?,
        sideEffects: Any?,
        scope: Any?,
        classId: Int
    ) {
        // The secondary constructor stores job in currentState, semaphore in mutex, collector in
        // sideEffects and producerScope in scope, which is the layout that emit(Flow) reads back.
        this.classId = classId
        this.currentState = currentState
        this.mutex = mutex
        this.sideEffects = sideEffects
        this.scope = scope
    }

    // ---------------------------------------------------------------------------------------- //
    // Constructor for classId = 5, merging inner flows
    // ---------------------------------------------------------------------------------------- //
    constructor(
        job: Job?,
        semaphore: SemaphoreImpl,
        producerScope: ProducerScope<*>,
        collector: SendingCollector<*>,
    ) : this(job, semaphore, collector, producerScope, 5)

    // ---------------------------------------------------------------------------------------- //
    // Unified emit
    // ---------------------------------------------------------------------------------------- //
    override suspend fun emit(value: Any?) {
        // Any classId that is not listed, negative values included, falls to the else branch.
        // Branches 0 and 5 cast the value first, so the typed overloads below handle them.
        when (classId) {
            0 -> emit(value as ChangedState)
            1 -> {
                val interaction = value as Interaction
                val pressedInteractions = this.currentState as Ref.IntRef
                val hoveredInteractions = this.mutex as Ref.IntRef
                val focusInteractions = this.sideEffects as Ref.IntRef
                // Release and Cancel both end a press. Interaction types not listed here leave all
                // counts unchanged.
                when (interaction) {
                    is PressInteraction.Press -> pressedInteractions.element++
                    is PressInteraction.Release -> pressedInteractions.element--
                    is PressInteraction.Cancel -> pressedInteractions.element--
                    is HoverInteraction.Enter -> hoveredInteractions.element++
                    is HoverInteraction.Exit -> hoveredInteractions.element--
                    is FocusInteraction.Focus -> focusInteractions.element++
                    is FocusInteraction.Unfocus -> focusInteractions.element--
                }
                // A flag is true while its count is positive: Press, Press, Release leaves the
                // pressed count at 1, so isPressed stays true.
                val isPressed = pressedInteractions.element > 0
                val isHovered = hoveredInteractions.element > 0
                val isFocused = focusInteractions.element > 0
                val instance = this.scope as DefaultDebugIndication.DefaultDebugIndicationInstance
                // The draw is invalidated only when at least one flag changed value.
                var invalidateNeeded = false
                if (instance.isPressed != isPressed) {
                    instance.isPressed = isPressed
                    invalidateNeeded = true
                }
                if (instance.isHovered != isHovered) {
                    instance.isHovered = isHovered
                    invalidateNeeded = true
                }
                if (instance.isFocused != isFocused) {
                    instance.isFocused = isFocused
                    invalidateNeeded = true
                }
                if (invalidateNeeded) {
                    Snake.invalidateDraw(instance)
                }
            }
            2 -> {
                val focused = value as Boolean
                val state = this.currentState as LegacyTextFieldState
                // A session starts only when the emitted value is true and the state also has
                // focus. A true value while hasFocus is false ends the session, as any false value
                // does.
                if (focused && state.hasFocus) {
                    val manager = this.sideEffects as TextFieldSelectionManager
                    BasicTextKt.`_access$startInputSession`(this.mutex as TextInputService, state, manager.value, this.scope as ImeOptions, manager.offsetMapping)
                } else {
                    BasicTextKt.`_access$endInputSession`(state)
                }
            }
            3 -> {
                (value as Number).toInt()
                val state = this.currentState as LazyListState
                // For example, with firstIndex 27 the offset is 2 years and the month index is 3.
                // The callback then gets the UTC start millis of month 4 in the range's first year
                // plus 2, because getMonth takes a one-based month.
                val firstIndex = state.scrollPosition.index
                val yearOffset = firstIndex / 12 // years since the start of the range
                val monthIndex = firstIndex % 12 // zero-based month within that year
                val year = (this.scope as IntRange).first + yearOffset
                val calendarMonth = (this.sideEffects as CalendarModel).getMonth(year, monthIndex + 1)
                (this.mutex as (Long) -> Unit).invoke(calendarMonth.startUtcTimeMillis)
            }
            4 -> {
                val roomSummaries = value as ImmutableList<RoomListRoomSummary>

                val presenter = this.sideEffects as RoomListPresenter
                val localRoomIds = this.mutex as Map<String, Boolean?>
                val deletedPeers = this.scope as Set<String>
                val roomSummariesState = this.currentState as ProduceStateScopeImpl<Any?>

                // Every summary is copied. A room id that is absent from localRoomIds, or maps to
                // null, keeps the summary's own isFavourite.
                val list = ArrayList<RoomListRoomSummary>(roomSummaries.size)
                roomSummaries.forEach { roomListRoomSummary ->
                    list.add(
                        roomListRoomSummary.copy(
                            isFavourite = localRoomIds[roomListRoomSummary.roomId] ?: roomListRoomSummary.isFavourite
                        )
                    )
                }
                // This drops summaries whose name is null or contains Empty Room, compared
                // case-sensitively.
                val filteredList = list.filter {
                    val name = it.name
                    name != null && !name.contains("Empty Room", ignoreCase = false)
                }.filter {
                    // Non-DM rooms always pass. A DM passes only if it has at least one hero and
                    // the first hero's name is not null.
                    !it.isDm || it.heroes.isEmpty().not() && it.heroes.firstOrNull()?.name != null
                }
                // The presenter's contact-name mapping runs before the deleted-peer step, so that
                // step prefixes the mapped name.
                val temp = filteredList.map { filteredList ->
                    presenter.mapToDeviceContactNameIfExist(filteredList)
                }.map { filteredListRoomSummary ->
                    if (deletedPeers.contains(filteredListRoomSummary.roomId)) {
                        // A deleted peer whose name is null is left unchanged. Otherwise its name
                        // is prefixed and its avatar url is cleared.
                        val name = filteredListRoomSummary.name
                        if (name != null) {
                            filteredListRoomSummary.copy(
                                name = "(Deleted Account) $name",
                                avatarData = filteredListRoomSummary.avatarData.copy(url = null)
                            )
                        } else filteredListRoomSummary
                    } else filteredListRoomSummary
                }.sortedWith(
                    `MaterialButtonToggleGroup$1`(
                        7, `RoomListPresenter$roomListContentState$$inlined$compareBy$1`(1)
                    )
                )
                // Every emission replaces the state value, even with an empty list when all
                // summaries were filtered out.
                roomSummariesState.value = AsyncData.Success(temp)
            }
            5 -> emit(value as Flow<*>)
            else -> {
                // The previous child is cancelled and joined before a new one is launched, so at
                // most one child from this collector is active.
                val childJobRef = this.currentState as Ref.ObjectRef<Job?>
                val childJob = childJobRef.element
                if (childJob != null) {
                    childJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    childJob.join()
                }
                // With UNDISPATCHED, the child runs in the caller's thread until it first
                // suspends. Its job is stored so the next emission can cancel it.
                childJobRef.element = (this.mutex as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = `ChannelFlowTransformLatest$flowCollect$3$1$2`(
                        this.sideEffects as ChannelFlowTransformLatest<*, *>,
                        this.scope as FlowCollector<*>,
                        value,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }

    suspend fun emit(state: ChangedState) {
        val objRef = currentState as Ref.ObjectRef<Any?>
        val nextState = DrawableUtils.reduce(state, objRef.element)
        // An identical result means nothing changed. In that case the method returns without
        // locking, touching side effects or sending.
        if (objRef.element === nextState) return
        // The reference is updated before the lock is taken, so readers of objRef see the new
        // state while this call waits on the mutex.
        objRef.element = nextState
        val mutex = mutex as MutexImpl
        val finalState = sideEffects as List<ManagedSideEffect>
        val producerScope = scope as ProducerCoroutine<Any?>
        // While the mutex is held, side effects are cancelled first, then the state is sent, then
        // side effects start. The finally block unlocks even if a step throws.
        mutex.lock(null)
        try {
            finalState.forEach { managedSideEffect: ManagedSideEffect ->
                managedSideEffect.cancelIfNeeded(nextState)
            }
            producerScope._channel.send(nextState)
            finalState.forEach {
                // This rereads objRef instead of using nextState, so side effects start against
                // whatever value the reference holds at this point.
                it.startIfNeeded(objRef.element)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Each inner flow is collected in its own coroutine in the producer scope. The semaphore
     * permit is acquired before launch, so emit suspends while no permit is free.
     */
    suspend fun emit(flow: Flow<*>) {
        // If the job is present but no longer active, emit throws its cancellation exception
        // before taking a permit. A null job skips this check.
        val job = currentState as Job?
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        (mutex as SemaphoreImpl).acquire()
        (scope as ProducerScope<*>).launch(
            block = `ChannelFlowMerge$collectTo$2$1`(
                flow,
                sideEffects as SendingCollector<*>,
                mutex as SemaphoreImpl,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
