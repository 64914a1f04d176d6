/*
 * Supplies the emojibase store, creating and loading it from the context on first access only and
 * reusing that instance afterwards.
 */
package io.element.android.features.messages.impl.timeline.components.customreaction

import android.content.Context

class DefaultEmojibaseProvider(
    private val context: Context,
) : EmojibaseProvider {
    override val emojibaseStore by lazy {
        EmojibaseDatasource(context).apply {
            load()
        }
    }
}
