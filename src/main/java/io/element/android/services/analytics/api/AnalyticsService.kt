package io.element.android.services.analytics.api

import im.vector.app.features.analytics.plan.RoomModeration

/** Records what the user does, for product analytics, when the user agreed to it. */
interface AnalyticsService {
    fun capture(event: String, properties: Map<String, Any?> = emptyMap())

    /** A screen that was shown has gone. */
    fun trackViewAnalyticsEnd() = capture("ViewAnalyticsEnd")

    fun capture(event: RoomModeration) = capture("RoomModeration", mapOf("action" to event.action.name, "role" to event.role))
}
