/*
 * Draws a BasicTextField without a box: its decoration lays the text, an optional placeholder and
 * an optional trailing icon in a padded row above a 1dp full-width rule. The text lives with the
 * caller, passed in as value and changed through onValueChange.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme

/** A text field drawn as a line under its text, with an optional placeholder and trailing icon. */
@Composable
fun UnderlineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    textStyle: TextStyle = ElementTheme.typography.fontBodyMdRegular,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // textStyle is passed both here and to the placeholder, so the hint matches the typed text in
    // font and size; the cursor takes the theme's primary text colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = singleLine,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(ElementTheme.colors.textPrimary),
        decorationBox = { innerTextField ->
            Column {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
                    // weight(1f) gives the text all spare width, leaving the trailing icon only
                    // its own size.
                    Box(modifier = Modifier.weight(1f)) {
                        // The hint shows only while value is empty, so even one space hides it;
                        // drawn first in the Box, it sits under the typed text.
                        if (value.isEmpty() && placeholder != null) {
                            Text(text = placeholder, style = textStyle, color = ElementTheme.colors.textSecondary)
                        }
                        // Must be called exactly once in the decoration box; it draws the editable
                        // text and takes the input.
                        innerTextField()
                    }
                    trailingIcon?.invoke()
                }
                // The rule sits below the row's vertical padding and switches to the disabled
                // border colour when enabled is false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(if (enabled) ElementTheme.colors.textSecondary else ElementTheme.colors.borderDisabled),
                )
            }
        },
    )
}
