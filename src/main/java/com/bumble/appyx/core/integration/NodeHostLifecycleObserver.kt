/*
 * Lets one observer class serve two uses, chosen by id: 0 brings a Node held in the shared state
 * to the owner's current lifecycle state, and any other id forwards each event to a function held
 * in the state.
 */
package com.bumble.appyx.core.integration

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumble.appyx.core.node.Node

// Shared observer body; `id` selects which captured callback handles the event.
class NodeHostLifecycleObserver(
    val state: MutableState<kotlin.Any?>,
    val id: kotlin.Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(id) {
            // Passes the owner's current state and not the event, so the Node follows where the
            // lifecycle is now.
            0 -> {
                (state.value as Node).updateLifecycleState(
                    source.lifecycle.currentState)
            }
            else -> {
                (state.value as (LifecycleOwner, Lifecycle.Event) -> Unit).invoke(source, event)
            }
        }
    }
}
