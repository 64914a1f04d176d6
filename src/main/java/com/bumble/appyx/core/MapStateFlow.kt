/*
 * Wraps a StateFlow so that each collect subscribes a collector that passes every state through
 * mapper.
 */
package com.bumble.appyx.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class `FlowExtKt$mapState$$inlined$map$1`(
    private val source: StateFlow<Any?>,
    private val mapper: (Any?) -> Any?,
    private val classId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any classId other than 0 becomes 1, so the collector always takes its forwarding branch;
        // for example, classId 5 becomes 1.
        source.collect(`FlowExtKt$mapState$$inlined$map$1$2`(collector, mapper, if (classId == 0) 0 else 1))
    }
}
