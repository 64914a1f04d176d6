/*
 * Runs a store inside a producer scope. It sends the initial state and starts the side effects,
 * then collects side-effect output and the upstream reduxStore flow. Both collectors share one
 * state reference, one mutex and the side-effect list.
 */
package com.freeletics.flowredux

import coil3.gif.`GifDecoder$$ExternalSyntheticLambda0`

import com.freeletics.flowredux.sideeffects.ManagedSideEffect
import com.freeletics.flowredux.sideeffects.SideEffectBuilder

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt__SequencesKt$$ExternalSyntheticLambda0`

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.ChannelAsFlow
import kotlinx.coroutines.flow.`FlowKt__LimitKt$take$2$1`
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ReduxStoreProducer(
    private val initialStateSupplier: `SequencesKt__SequencesKt$$ExternalSyntheticLambda0`,
    private val sideEffectBuilders: List<SideEffectBuilder>,
    private val reduxStore: ChannelAsFlow<*>
) {
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        val objRef = Ref.ObjectRef<Any?>()
        // The supplier is called on every invoke, so each run begins from a fresh initial state.
        val initialState = initialStateSupplier.invoke()
        objRef.element = initialState
        // gives side effects read access to the current state
        val getState = `GifDecoder$$ExternalSyntheticLambda0`(14, objRef)
        // With unlimited capacity, sends from side effects never suspend on a full buffer.
        val sideEffectProducerChannel = Channel<Any?>(
            capacity = Channel.UNLIMITED,
            onBufferOverflow = BufferOverflow.SUSPEND,
            onUndeliveredElement = null
        )
        val sideEffects = sideEffectBuilders.map { sideEffectBuilder ->
            ManagedSideEffect(
                sideEffectBuilder,
                scope,
                getState,
                sideEffectProducerChannel
            )
        }
        // The initial state is sent before any side effect starts, ahead of anything the side
        // effects produce.
        scope.send(objRef.element)
        sideEffects.forEach {
            it.startIfNeeded(objRef.element)
        }

        val storeJobMutex = Mutex()
        // Side-effect output is collected by branch 0 in its own coroutine. Meanwhile the caller
        // suspends while collecting reduxStore below.
        scope.launch {
            sideEffectProducerChannel.consumeAsFlow().collect(
                ReduxStoreCollector(
                    objRef,
                    storeJobMutex,
                    sideEffects,
                    scope,
                    0
                )
            )
        }
        val sideEffectCollector = `FlowKt__LimitKt$take$2$1`(storeJobMutex, sideEffects, objRef, 5)
        this.reduxStore.collect(sideEffectCollector)
    }

}
