/*
 * Sealed hierarchy of timeline focus choices, where each variant holds just its own settings.
 */
package org.matrix.rustcomponents.sdk

sealed class TimelineFocus {
    object Live : TimelineFocus()
    
    /**
     * UShort fields here and below accept 0 to 65535.
     */
    data class Event(
            val eventId: String, 
            val numContextEvents: UShort) : TimelineFocus()
    
    data class PinnedEvents(
            val maxEventsToLoad: UShort, 
            val maxConcurrentRequests: UShort) : TimelineFocus()
}
