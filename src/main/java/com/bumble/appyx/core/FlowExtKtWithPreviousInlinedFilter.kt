/*
 * Flow whose collect dispatches on classId to one of fifteen branches. Most branches cast source
 * to a Flow and collect it through a wrapper collector built from the downstream collector and a
 * fixed integer. Two branches emit directly from a suspending block or an array. Nothing runs
 * until collect is called, and each call re-runs the source.
 */
package com.bumble.appyx.core

import io.element.android.libraries.matrix.impl.`RustMatrixClient$special$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__MergeKt$flattenConcat$1$1`

// The class id selects what the source is and which collector wraps the downstream collector.
class `FlowExtKt$withPrevious$$inlined$filter$1`(@JvmField val classId: Int, @JvmField val source: Any) : Flow<Any?> {
    /**
     * A source whose type does not match its id fails at the cast before anything is emitted.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            // Ids 0 to 7 share one wrapper class and differ only in the integer passed, e.g. id 1
            // passes 7.
            0 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 0))
            1 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 7))
            2 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 11))
            3 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 12))
            4 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 13))
            5 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 21))
            6 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 22))
            7 -> (source as Flow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 27))
            8 -> (source as Flow<Any?>).collect(`RustMatrixClient$special$$inlined$map$1$2`(collector, 23))
            // Ids 9 to 11 and every unlisted id, negatives included, share this wrapper with the
            // integers 1, 3, 4 and 8.
            9 -> (source as Flow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 1))
            10 -> (source as Flow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 3))
            11 -> (source as Flow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 4))
            // Emits the single result of a suspending block.
            12 -> collector.emit((source as suspend () -> Any?)())
            // Emits every element of an array in order.
            13 -> for (element in source as Array<*>) collector.emit(element)
            else -> (source as Flow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 8))
        }
    }
}
