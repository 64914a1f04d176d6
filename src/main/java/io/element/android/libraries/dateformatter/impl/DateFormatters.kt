package io.element.android.libraries.dateformatter.impl

import android.text.format.DateUtils
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Formats dates and times using the Persian (Jalali) calendar and Persian digits.
 */
class DateFormatters {
    /**
     * Formats the provided `LocalDateTime` instance into a full Persian date string (weekday, day, month name and year).
     */
    internal fun formatDateWithFullFormat(time: LocalDateTime): String {
        // The zone-less LocalDateTime is resolved in the system default zone, the same zone
        // LocalDateTimeProvider uses, so PersianDate sees the instant the caller started from.
        val persianDate = PersianDate(
            time.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

        )

        val prsianFormat: PersianDateFormat = PersianDateFormat("l j F Y")
        return prsianFormat.format(persianDate).convertToPersianNumber()
    }

    /**
     * Formats the provided `LocalDateTime` instance into a full Persian date string without including the year.
     */
    internal fun formatDateWithFullFormatNoYear(time: LocalDateTime): String {
        val persianDate = PersianDate(
            time.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        )
        val prsianFormat: PersianDateFormat = PersianDateFormat("l j F")
        return prsianFormat.format(persianDate).convertToPersianNumber()
    }

    /**
     * Formats the provided `LocalDateTime` instance into a time string format (e.g., "12:30") with Persian digits.
     */
    internal fun formatTime(time: LocalDateTime): String {
        val persianDate = PersianDate(
            time.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        )

        // Hour and minute are zero-padded, so 9:05 becomes "09:05" before the digits are
        // converted.
        return (
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                persianDate.hour,
                persianDate.minute
            )
        ).convertToPersianNumber()
    }

    /**
     * Provides a relative day description based on the provided timestamp, or [default] if none is available.
     */
    internal fun getRelativeDay(timestamp: Long, default: String): String {
        // Day resolution yields labels such as "Today" or "Yesterday" measured against the current
        // clock; [default] is used only when the platform returns null.
        return DateUtils.getRelativeTimeSpanString(
            timestamp,
            Clock.System.now().toEpochMilliseconds(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_SHOW_WEEKDAY,
        )?.toString() ?: default
    }
}
