/* Stand-in for the PersianDate library, which no registry serves: an instant as a date of the Persian (Jalali) calendar in the device's time zone. */
package saman.zamani.persiandate;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class PersianDate {
    /** Remainders of a year divided by 33 that make it a leap year (30 days in Esfand), in the calendar's 33-year cycle. */
    private static final int[] LEAP_REMAINDERS = {1, 5, 9, 13, 17, 22, 26, 30};
    /** The epoch day (days since 1970-01-01) of 1 Farvardin 1404, 21 March 2025. */
    private static final long FARVARDIN_1_1404 = 20168;

    final int year;
    /** 1 for Farvardin to 12 for Esfand. */
    final int month;
    final int day;
    /** 0 for Saturday, the week's first day, to 6 for Friday. */
    final int dayOfWeek;
    private final int hour;
    private final int minute;

    public PersianDate(long epochMillis) {
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
        long epochDay = time.toLocalDate().toEpochDay();
        int y = 1404 + (int) Math.floorDiv(epochDay - FARVARDIN_1_1404, 366);
        while (farvardin1(y) > epochDay) y--;
        while (farvardin1(y + 1) <= epochDay) y++;
        int dayOfYear = (int) (epochDay - farvardin1(y));
        year = y;
        // Farvardin to Shahrivar have 31 days, Mehr to Bahman 30, Esfand 29 (30 in a leap year).
        month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        dayOfWeek = (time.getDayOfWeek().getValue() + 1) % 7;
        hour = time.getHour();
        minute = time.getMinute();
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /** The epoch day of 1 Farvardin of [year]. */
    private static long farvardin1(int year) {
        return FARVARDIN_1_1404 + 365L * (year - 1404) + leapYearsBefore(year) - leapYearsBefore(1404);
    }

    /** How many leap years there are from year 1 up to [year], [year] left out. */
    private static long leapYearsBefore(int year) {
        long cycles = Math.floorDiv(year - 1, 33);
        int rest = Math.floorMod(year - 1, 33);
        long leaps = cycles * LEAP_REMAINDERS.length;
        for (int remainder : LEAP_REMAINDERS) if (remainder <= rest) leaps++;
        return leaps;
    }
}
