package io.element.android.features.messages.impl.timeline.components.customreaction

import io.element.android.emojibasebindings.EmojibaseStore

/** Where the emoji picker's emoji come from. */
interface EmojibaseProvider {
    val emojibaseStore: EmojibaseStore
}
