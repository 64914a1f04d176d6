/*
 * Wraps a single two-argument call. invoke widens the first argument to a Long, casts the second
 * to UniffiRustCallStatus and returns whatever m_4 yields for UniffiLib.Companion_2. INSTANCE is
 * the one shared copy, created with arity 2.
 */
package org.matrix.rustcomponents.sdk

import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.internal.Lambda

/**
 * @suppress
 */
class TimelineGetEventTimelineItemByEventId4(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        return `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, longValue, status)
        
    }
    
    companion object {
        val INSTANCE = TimelineGetEventTimelineItemByEventId4(2)
    }
}
