/*
 * Dispatches collect on classId to one of sixteen branches. Most branches cast source to a
 * concrete flow type and collect it through a wrapping collector built with a fixed numeric tag.
 * Cases 13 and 14 emit directly. Nothing is kept between calls, so each collect reads source
 * again.
 */
package com.bumble.appyx.core

import app.cash.sqldelight.coroutines.`FlowQuery$mapToList$$inlined$map$1`
import com.bumble.appyx.core.lifecycle.`ChildNodeLifecycleManager$keys$$inlined$map$1`
import io.element.android.libraries.matrix.impl.`RustMatrixClient$special$$inlined$map$1$2`
import io.element.android.libraries.preferences.impl.store.`DefaultAppPreferencesStore$getTracingLogLevelFlow$$inlined$map$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.`FlowKt__LimitKt$drop$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.`FlowKt__MergeKt$flattenConcat$1$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.ReadonlySharedFlow
import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow

// Several unrelated flow wrappers share this class; classId selects the source type and collector variant.
class `FlowExtKt$withPrevious$$inlined$filter$1`(private val classId: Int, private val source: Any?) : Flow<Any?> {
    /**
     * Because source is untyped, a classId that does not match the stored object fails with
     * ClassCastException when collection starts, not when the object is built.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any classId outside 0..14, including negative values, falls to the SafeFlow branch.
        when (classId) {
            0 -> (source as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 0))
            // Collecting a SharedFlow never completes normally, so this call suspends until it is
            // cancelled; the same holds for cases 4, 6, 7 and 10.
            1 -> (source as ReadonlySharedFlow<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 7))
            // Source can be another instance of this class, so collection first runs that
            // instance's own dispatch before values reach the tag 11 wrapper.
            2 -> (source as `FlowExtKt$withPrevious$$inlined$filter$1`).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 11))
            3 -> (source as `FlowKt__LimitKt$drop$$inlined$unsafeFlow$1`).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 12))
            4 -> (source as StateFlowImpl<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 13))
            5 -> (source as `ChildNodeLifecycleManager$keys$$inlined$map$1`).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 14))
            6 -> (source as SharedFlowImpl<Any?>).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 22))
            7 -> (source as SubscriptionCountStateFlow).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 23))
            8 -> (source as `DefaultAppPreferencesStore$getTracingLogLevelFlow$$inlined$map$1`).collect(`FlowExtKt$withPrevious$$inlined$filter$1$2`(collector, 28))
            // Tag 23 also appears in case 7, but with a different collector class, so equal
            // numbers do not mean equal handling.
            9 -> (source as `FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1`).collect(`RustMatrixClient$special$$inlined$map$1$2`(collector, 23))
            10 -> (source as SharedFlow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 1))
            // Cases 11 and 12 share a source type and differ only in the collector tag, 3 versus
            // 4.
            11 -> (source as `FlowQuery$mapToList$$inlined$map$1`).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 3))
            12 -> (source as `FlowQuery$mapToList$$inlined$map$1`).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 4))
            // The suspend function is called once per collect, and its single result is emitted,
            // so collecting again calls it again.
            13 -> collector.emit((source as suspend () -> Any?).invoke())
            // Elements are emitted in array order, nulls included. An empty array completes
            // without emitting, and an exception from emit skips the remaining elements.
            14 -> for (element in source as Array<*>) collector.emit(element)
            else -> (source as SafeFlow<Any?>).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 8))
        }
    }
}
