// Stand-in: the analytics back end can't be had here, so events are dropped.
package io.element.android.services.analytics.impl

import io.element.android.services.analytics.api.AnalyticsService

class NoopAnalyticsService : AnalyticsService {
    override fun capture(event: String, properties: Map<String, Any?>) = Unit
}
