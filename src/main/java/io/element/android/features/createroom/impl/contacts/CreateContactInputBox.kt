/*
 * Draws one rounded, single-line outlined text field of the contact form. The caller owns the text
 * and gets each edit through onValueChange, and the label floats above the field. supportingText
 * goes to CreateContactInputBoxContent as the placeholder. Colours follow isDark only for the
 * focused state, and isForceRtl changes both the style of the typed text and the placeholder.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors

@Composable
fun CreateContactInputBox(
    modifier: Modifier,
    label: String,
    value: String,
    supportingText: String? = null,
    isDark: Boolean,
    isForceRtl: Boolean = false,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
) {

    // Used for the focused outline and label only; the unfocused outline and label always use
    // OtpDarkText at half alpha, whatever isDark is.
    val borderColor = if(isDark) Color.White else ElementAppColors.PrimaryAppColor

       // With isForceRtl the body style is copied as left-aligned, left-to-right text, so the
       // value reads left to right even in a right-to-left layout; otherwise the style is used
       // unchanged.
       val style = if(isForceRtl) CustomTypographyTokens.fontBodyLgRegular.copy(textAlign = TextAlign.Left, textDirection = TextDirection.Ltr) else CustomTypographyTokens.fontBodyLgRegular

        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = style,
            modifier = modifier,
            maxLines = 1,
            label = { Text(label) },
             trailingIcon = trailingIcon,
            placeholder = {   CreateContactInputBoxContent(          label = supportingText,isForceRtl = isForceRtl)},
            keyboardOptions = keyboardOptions,
            shape = RoundedCornerShape(14.dp),

            colors = OutlinedTextFieldDefaults.colors(
                // Outline
                focusedBorderColor = borderColor,
                unfocusedBorderColor = ElementAppColors.OtpDarkText.copy(0.5f),
                //Floating label
                focusedLabelColor = borderColor,
                unfocusedLabelColor = ElementAppColors.OtpDarkText.copy(0.5f),
            )
        )
}
