/*
 * Shows a text field's digits as Persian digits in mode 0 and leaves the stored text and cursor
 * offsets unchanged.
 */
package io.element.android.libraries.ui.utils.time

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PersianNumberVisualTransformation(
    private val mode: Int, // 0 = Persian digits, otherwise unchanged
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        return when (mode) {
            0 -> {
                val converted = text.text.convertToPersianNumber()
                // Identity mapping needs equal lengths, so the original is kept when conversion
                // changes length; for example "null" or blank input converts to "", so it shows as
                // typed.
                TransformedText(
                    text = AnnotatedString(if (converted.length == text.text.length) converted else text.text),
                    offsetMapping = OffsetMapping.Identity
                )
            }
            else -> TransformedText(text, OffsetMapping.Identity) // حالت پیش‌فرض
        }
    }

}
