package io.element.android.libraries.designsystem.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The text of a field, starting from [stateValue] and starting over when it changes. */
@Composable
fun textFieldState(stateValue: String): MutableState<String> =
    remember(stateValue) { mutableStateOf(stateValue) }
