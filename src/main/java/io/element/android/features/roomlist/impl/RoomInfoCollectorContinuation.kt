package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.impl.`RustMatrixClient$special$$inlined$map$1$2`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the mapped room info collector by re-entering its emit with the stored result.
class RoomInfoCollectorContinuation(
    val collector: `RustMatrixClient$special$$inlined$map$1$2`,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resume, so emit continues from its saved label rather
        // than starting over.
        this.label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
