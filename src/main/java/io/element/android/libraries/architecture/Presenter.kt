package io.element.android.libraries.architecture

import androidx.compose.runtime.Composable

/** Turns the inputs of a screen into its state, in composition. */
interface Presenter<State> {
    @Composable
    fun present(): State
}
