package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

// Custom VisualTransformation to format Iranian phone numbers during input
class IranianPhoneVisualTransformation : VisualTransformation {
    /**
     * Adds one hyphen after the fourth character once input is longer than four, so "09121234567"
     * shows as "0912-1234567". The stored text stays unhyphenated.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text
        val shouldAddSeparator = originalText.length > 4
        
        // Build formatted text character by character
        val builder = StringBuilder()
        
        originalText.forEachIndexed { index, char ->
            // Add separator after 4th digit
            if (index == 4 && shouldAddSeparator) {
                builder.append('-')
            }
            builder.append(char)
        }
        
        val transformedText = builder.toString()
        // Convert English digits to Persian
        val persianText = transformedText.convertToPersianNumber()
        
        // Offset mapping: when we add separator, adjust offsets
        val offsetMapping = object : OffsetMapping {
            // Offsets up to 4 stay the same. Later ones shift past the hyphen, so original 5
            // becomes 6.
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    offset <= 4 -> offset
                    offset > 4 && shouldAddSeparator -> offset + 1 // +1 for separator
                    else -> offset
                }
            }
            
            // Transformed 4 and 5 both map back to 4, so a cursor just after the hyphen lands
            // before the fifth digit.
            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= 4 -> offset
                    offset > 4 && shouldAddSeparator -> offset - 1 // -1 for removing separator
                    else -> offset
                }
            }
        }
        
        return TransformedText(AnnotatedString(persianText), offsetMapping)
    }
}
