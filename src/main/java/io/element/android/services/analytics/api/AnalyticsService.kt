package io.element.android.services.analytics.api

/** Records what the user does, for product analytics, when the user agreed to it. */
interface AnalyticsService {
    fun capture(event: String, properties: Map<String, Any?> = emptyMap())
}
