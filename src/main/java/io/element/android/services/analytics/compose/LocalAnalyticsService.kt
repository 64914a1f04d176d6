/*
 * Gives composables an AnalyticsService. Without a provider above them, they get a
 * NoopAnalyticsService, which drops every event.
 */
package io.element.android.services.analytics.compose

import androidx.compose.runtime.staticCompositionLocalOf
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.analytics.impl.NoopAnalyticsService

val LocalAnalyticsService = staticCompositionLocalOf<AnalyticsService> { NoopAnalyticsService() }
