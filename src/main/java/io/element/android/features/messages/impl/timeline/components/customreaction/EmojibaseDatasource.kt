/*
 * Fills the store's category map from a raw text resource and replaces the whole map on each load.
 * Each line's first word must match an EmojibaseCategory name exactly, or valueOf throws. Each
 * emoji gets a code made from its hexadecimal code points joined by dashes, for example code
 * points 2764 and FE0F become "2764-FE0F".
 */
package io.element.android.features.messages.impl.timeline.components.customreaction

import android.content.Context
import io.element.android.emojibasebindings.Emoji
import io.element.android.emojibasebindings.EmojibaseCategory
import io.element.android.emojibasebindings.EmojibaseStore
import ir.lannoren.messenger.R

/** The emoji picker's store, which [load] fills from res/raw/emojibase.txt: a line per category, its name then its emoji. */
class EmojibaseDatasource(private val context: Context) : EmojibaseStore() {
    fun load() {
        // useLines closes the reader. If a category appears on two lines, the later line wins.
        categories = context.resources.openRawResource(R.raw.emojibase).bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.associate { line ->
                val words = line.trim().split(" ")
                EmojibaseCategory.valueOf(words.first()) to words.drop(1).map { text ->
                    Emoji(text.codePoints().toArray().joinToString("-") { "%X".format(it) }, text, text)
                }
            }
        }
    }
}
