/*
 * Resumes a suspended flow emission. When the awaited result arrives, invokeSuspend stores it,
 * sets the sign bit of label and calls the collector's emit again with a null value and this
 * continuation.
 */
package io.element.android.features.roomlist.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

internal class MapEmitContinuation(
    private val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the call as a resumption of a suspended emit.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Unit>) -> Any?)(null, this)
    }
}
