/*
 * Renders a single-line phone-number field backed by a MutableState<String> that the caller owns.
 * Typing, autofill and the clear button each write the new value to text and then pass the same
 * string to filtersState. The field is disabled and drawn in the secondary text colour while
 * displayFilters is true. The Done key calls onOpenSettings, and tab or enter moves focus on
 * through focusOwner. visualTransformation changes only how the stored digits are displayed.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.login.impl.screens.loginpassword.IranianPhoneVisualTransformation
import io.element.android.libraries.designsystem.modifiers.autofill
import io.element.android.libraries.designsystem.modifiers.onTabOrEnterKeyFocusNext
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens

internal class SearchFieldLambda(
    private val displayFilters: Boolean,
    private val focusOwner: FocusOwner,
    private val text: MutableState<String>,
    private val filtersState: (String) -> Unit,
    private val onOpenSettings: () -> Unit,
    private val placeholder: String,
    private val visualTransformation: IranianPhoneVisualTransformation
) {
    @Composable
    operator fun invoke() {
        // Padding comes before fillMaxWidth, so the field fills the width left after 24dp on each
        // side. Autofill offers phone numbers only, and a filled value takes the same path as
        // typed input. text.value is read here, so every write from the handlers below recomposes
        // the field with the new value.
        UnderlineTextField(
            value = text.value,
            enabled = !displayFilters,
            singleLine = true,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .onTabOrEnterKeyFocusNext(focusOwner)
                .testTag("login-email_username")
                .autofill(
                    autofillTypes = listOf(AutofillType.PhoneNumber),
                    onFill = {
                        text.value = it
                        filtersState(it)
                    },
                ),
            onValueChange = {
                text.value = it
                filtersState(it)
            },
            placeholder = placeholder,
            textStyle = CustomTypographyTokens.fontHeadingSmMedium.copy(
                color = if (displayFilters) {
                    // The secondary colour marks the disabled state. In both states the text stays
                    // centred and left-to-right, so the digits keep their order in right-to-left
                    // layouts.
                    ElementTheme.colors.textSecondary
                } else {
                    ElementTheme.colors.textPrimary
                },
                textAlign = TextAlign.Center,
                textDirection = TextDirection.Ltr,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { onOpenSettings() }
            ),
            trailingIcon = if (text.value.isNotEmpty()) {
                {
                    // Clears the entered number
                    IconButton(
                        onClick = {
                            text.value = ""
                            filtersState("")
                        }
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            } else {
                // With empty text there is no trailing icon. The clear button therefore appears
                // after the first character and disappears once the field is cleared.
                null
            },
            visualTransformation = visualTransformation
        )
    }
}
