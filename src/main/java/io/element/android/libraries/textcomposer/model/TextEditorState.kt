package io.element.android.libraries.textcomposer.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The composer's editor. Only the plain-text (Markdown) one is built: the rich text editor isn't taken. */
sealed interface TextEditorState {
    data class Markdown(val state: MarkdownTextEditorState) : TextEditorState

    fun hasFocus(): Boolean = when (this) {
        is Markdown -> state.hasFocus
    }
}

/** The text of the plain-text editor, in Markdown, and whether it has the focus. */
class MarkdownTextEditorState(initialText: String?, initialFocus: Boolean) {
    var text by mutableStateOf(initialText.orEmpty())
    var hasFocus by mutableStateOf(initialFocus)
}
