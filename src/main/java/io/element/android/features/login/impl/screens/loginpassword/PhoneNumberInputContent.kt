/*
 * Shows a control that clears a text field, in one of two looks chosen by kind. Both looks behave
 * the same way: they reset the field to an empty value, then notify the owner through eventSink
 * with Unit.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue

import ir.lannoren.messenger.R

import androidx.compose.material3.Icon

class PhoneNumberInputContent(
    private val kind: Int,
    private val fieldValue: MutableState<TextFieldValue>,
    private val eventSink: (event: Unit) -> Unit
) {

    @Composable
    operator fun invoke() {
        // kind 0 uses ClearFieldIcon. Every other value, negative ones included, falls through to
        // the clickable close icon below.
        when (kind) {
            0 -> {
                val onClick: () -> Unit = remember(fieldValue, eventSink) {
                    {
                        // The field is reset before eventSink runs, so a listener reacting to the
                        // event already sees the cleared value.
                        fieldValue.value = TextFieldValue("")
                        eventSink(Unit)
                    }
                }
                ClearFieldIcon(onClick = onClick)
            }
            else -> {
                val onClick: () -> Unit = remember(fieldValue, eventSink) {
                    {
                        fieldValue.value = TextFieldValue("")
                        eventSink(Unit)
                    }
                }
                Box(modifier = Modifier.clickable(onClick = onClick), contentAlignment = Alignment.TopStart) {
                    // The content description comes from the clear-action string, so accessibility
                    // services announce what the icon does.
                    Icon(ImageVector.vectorResource(R.drawable.ic_compound_close), stringResource(R.string.action_clear))
                }
            }
        }
    }
}
