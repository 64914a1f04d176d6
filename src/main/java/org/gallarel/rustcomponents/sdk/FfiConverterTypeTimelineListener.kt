package org.gallarel.rustcomponents.sdk

/**
 * A TimelineListener crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeTimelineListener : FfiConverterCallbackInterface<TimelineListener>() {
    override fun lift(value: Long): TimelineListener = handleMap.get(value)

    override fun allocationSize(value: TimelineListener) = 8UL
}
