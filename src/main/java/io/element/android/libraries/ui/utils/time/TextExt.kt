package io.element.android.libraries.ui.utils.time

import java.util.Locale
import java.util.regex.Pattern

private val englishToPersian = mapOf(
    '0' to '۰',
    '1' to '۱',
    '2' to '۲',
    '3' to '۳',
    '4' to '۴',
    '5' to '۵',
    '6' to '۶',
    '7' to '۷',
    '8' to '۸',
    '9' to '۹'
)

private val persianToEnglish = mapOf(
    '۰' to '0',
    '۱' to '1',
    '۲' to '2',
    '۳' to '3',
    '۴' to '4',
    '۵' to '5',
    '۶' to '6',
    '۷' to '7',
    '۸' to '8',
    '۹' to '9'
)

fun String.convertToEnglishNumber(): String {
    // Blank input and the literal text "null", in any letter case, yield an empty string.
    if (this.isBlank() || this.equals("null", ignoreCase = true)) return ""
    return this.toCharArray().map { char ->
        persianToEnglish.getOrDefault(char, char)
    }.joinToString("")
}

fun String.convertToPersianNumber(): String {
    if (this.isBlank() || this.equals("null", ignoreCase = true)) return ""

    val currentLocale = Locale.getDefault()
    // Arabic locales also get the Persian digit forms; every other locale returns the text
    // unchanged.
    val isPersian = currentLocale.language.lowercase() == "fa" || currentLocale.language.lowercase() == "ar"

    return if (isPersian) {
        this.toCharArray().map { char ->
            englishToPersian.getOrDefault(char, char)
        }.joinToString("")
    } else {
        this
    }
}

fun String.isValidIranianPhoneNumber(): Boolean {
    // Accepts Latin or Persian digits, even mixed: 0 or ۰, then 9 or ۹, then nine more digits,
    // eleven in all.
    val pattern = Pattern.compile("^(0|۰)(9|۹)[0-9۰-۹]{9}$")
    return pattern.matcher(this).matches()
}

fun normalizePhoneNumber(phone: String): String {
    // Only a Latin leading zero counts here; an empty string becomes "0".
    return if (phone.startsWith("0")) phone else "0$phone"
}

/**
 * Converts an Iranian phone number to its international format.
 * @receiver The original Iranian phone number (local format)
 * @return The international format of the phone number
 */
fun String.toIranianInternationalFormat(): String {
    // Remove any non-digit characters
    val digitsOnly = this.filter { it.isDigit() }

    // Check if it's a valid Iranian mobile number (starts with 0 and has 11 digits)
    return if (digitsOnly.length == 11 && digitsOnly.startsWith("0")) {
        // Convert to international format
        val countryCode = "98" // Iran's country code
        // Example: "0912-345-6789" filters to 09123456789 and yields "+98 912 345 6789" after the
        // LTR mark.
        val firstThree = digitsOnly.substring(1, 4) // After removing leading 0
        val nextThree = digitsOnly.substring(4, 7)
        val lastFour = digitsOnly.substring(7, 11)

        // Add LTR mark (\u200E) before +
        "\u200E+$countryCode $firstThree $nextThree $lastFour"
    } else {
        this // Return original if it doesn't match expected format
    }
}
