/*
 * Lays out rich text from sequence inside a column, aligned to the end edge when isRtl is true and
 * to the start edge otherwise. The width limits scale with the aspect ratio of the captured video
 * content. The horizontal padding drops to zero while displayFilters is true. Link and mention
 * taps go straight to the given callbacks. Text layout results pass through
 * measureLegacyLastTextLine before they reach onLayout.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.wysiwyg.compose.EditorStyledText
import io.element.android.wysiwyg.compose.RichTextEditorDefaults
import org.jsoup.Jsoup

internal class EditorTextLambda(
    private val content: TimelineItemVideoContent,
    private val isRtl: State<Boolean>,
    private val displayFilters: Boolean,
    private val onLayout: (Int) -> Unit,
    private val sequence: CharSequence,
    private val onLinkClick: (String) -> Unit,
    private val onMentionClick: (String) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A missing ratio falls back to 1.33. With 1.33 the text is kept between 133dp and 478.8dp
        // wide, and with a ratio of 0.5 it is kept between 50dp and 180dp.
        val ratio = content.aspectRatio ?: 1.33f

        // isRtl is read through State.value during composition, so a change to it recomposes this
        // box and moves the text to the other side.
        Box(
            modifier =
                Modifier.align(if (isRtl.value) Alignment.End else Alignment.Start),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding follows widthIn, so the 8dp on each side sits inside the width limits rather
            // than being added to them.
            EditorStyledText(
                text = sequence,
                modifier = Modifier
                    .widthIn(min = (100 * ratio).dp, max = (360 * ratio).dp)
                    .padding(
                        start = if (displayFilters) 0.dp else 8.dp,
                        end = if (displayFilters) 0.dp else 8.dp
                    ),
                onLinkClicked = onLinkClick,
                onMentionClicked = onMentionClick,
                onTextLayout = measureLegacyLastTextLine(onLayout),
                style = RichTextEditorDefaults.style(),
                releaseOnDetach = false,
            )
        }
    }
}
