/* Stand-in for the PersianDate library, which no registry serves: a PersianDate as text after a pattern. */
package saman.zamani.persiandate;

public class PersianDateFormat {
    private static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    private static final String[] MONTH_NAMES = {
        "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
    };

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    /** The pattern with l (the weekday's name), j (the day), F (the month's name) and Y (the year) filled in; other characters stay. */
    public String format(PersianDate date) {
        StringBuilder text = new StringBuilder();
        for (char letter : pattern.toCharArray()) {
            switch (letter) {
                case 'l' -> text.append(DAY_NAMES[date.dayOfWeek]);
                case 'j' -> text.append(date.day);
                case 'F' -> text.append(MONTH_NAMES[date.month - 1]);
                case 'Y' -> text.append(date.year);
                default -> text.append(letter);
            }
        }
        return text.toString();
    }
}
