/*
 * Adapts each upstream value before passing it downstream. With classId 0 or 1 it forwards the
 * mapper's result, and otherwise it searches a list.
 */
package com.bumble.appyx.core

import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import java.util.Optional
import kotlinx.coroutines.flow.FlowCollector

// Variant 2 emits the first room summary the predicate accepts, as an Optional.
class `FlowExtKt$mapState$$inlined$map$1$2`(
    private val downstream: FlowCollector<Any?>,
    private val mapper: (Any?) -> Any?,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            // Downstream gets exactly what mapper returns, including null.
            0, 1 -> downstream.emit(mapper(value))
            else -> {
                val list = value as List<*>
                // Here mapper acts as a predicate, and a non-Boolean result fails the cast. An
                // empty list or no match leaves found null.
                val found = list.firstOrNull { mapper(it) as Boolean }
                // A null found becomes an empty Optional, so this branch never emits null.
                downstream.emit(Optional.ofNullable(found as RoomSummary?))
            }
        }
    }
}
