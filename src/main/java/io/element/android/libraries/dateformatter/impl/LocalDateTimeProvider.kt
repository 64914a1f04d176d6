/*
 * Turns the current moment, or an epoch-millisecond timestamp, into a LocalDateTime in the system
 * default time zone, which is looked up again on every call.
 */
package io.element.android.libraries.dateformatter.impl

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class LocalDateTimeProvider {
    fun providesNow(): LocalDateTime {
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun providesFromTimestamp(timestamp: Long): LocalDateTime {
        // For example, 0 becomes 1970-01-01T00:00 when the zone is UTC.
        val providedInstant = Instant.fromEpochMilliseconds(timestamp)
        return providedInstant.toLocalDateTime(TimeZone.currentSystemDefault())
    }
}
