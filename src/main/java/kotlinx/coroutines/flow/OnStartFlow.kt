package kotlinx.coroutines.flow

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

// Two flow operators share this class; classId selects the one that collect runs.
class `FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1` private constructor(
    val classId: Int,
    val action: suspend (Any?) -> Unit,
    val upstream: Flow<Any?>
) : Flow<Any?> {

    /**
     * This argument order selects classId 0, where the action runs first and upstream is collected
     * afterwards.
     */
    constructor(action: suspend (Any?) -> Unit, upstream: Flow<Any?>) : this(0, action, upstream)

    /**
     * Swapping the two arguments is the only way to reach classId 1.
     */
    constructor(upstream: Flow<Any?>, action: suspend (Any?) -> Unit) : this(1, action, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> {
                // The start action emits through a safe collector
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    // Upstream is only collected once the action has completed
                    action(safeCollector)
                } finally {
                    // This runs even when the action throws, and then upstream is never collected.
                    safeCollector.releaseIntercepted()
                }

                // Hand the original collector straight to the upstream flow
                upstream.collect(collector)
            }
            else -> {
                // Upstream values reach the collector only through this wrapper.
                upstream.collect(`StartedLazily$command$1$1`(collector, action))
            }
        }
    }
}
