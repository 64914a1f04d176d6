/*
 * Stand-in for the emoji data bindings (emojibase) that the upstream maker publishes, which aren't
 * taken (README): the members the app calls. The app's EmojibaseDatasource fills a store.
 */
package io.element.android.emojibasebindings

/** One emoji: its code points in hex, its name, and the text that shows it. */
data class Emoji(val hexcode: String, val label: String, val unicode: String)

/** The picker's categories, one tab each, in this order. */
enum class EmojibaseCategory { People, Nature, Foods, Activity, Places, Objects, Symbols, Flags }

/** The emoji of each category. */
open class EmojibaseStore(categories: Map<EmojibaseCategory, List<Emoji>> = emptyMap()) {
    var categories: Map<EmojibaseCategory, List<Emoji>> = categories
        protected set
}
