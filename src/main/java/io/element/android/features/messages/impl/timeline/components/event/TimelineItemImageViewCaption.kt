/*
 * Lays out an image caption as styled text inside a Box placed within a Column. The caller passes
 * the ColumnScope to invoke, and the Box is aligned to the end for right-to-left text and to the
 * start otherwise. isRtl is read as Compose State, so a change to it triggers recomposition with
 * the new alignment and padding. The text width is bounded by the image aspect ratio. Horizontal
 * padding depends on variant and on whether the item belongs to a media group.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.wysiwyg.compose.EditorStyledText

public class TimelineItemImageViewCaption(
    private val content: TimelineItemImageContent,
    private val isRtl: State<Boolean>,
    private val isMediaGroupItem: Boolean,
    private val caption: CharSequence,
    private val onLinkClick: (link: CharSequence) -> Unit,
    private val onLinkLongClick: (link: CharSequence) -> Unit,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Falls back to 1.33 when the image has no aspect ratio. For example, an aspect ratio of
        // 1.5 bounds the caption width to between 150dp and 540dp, and the fallback gives 133dp to
        // 478.8dp.
        val standardMaxAspectRatio = content.aspectRatio ?: 1.33f
        Box(
            modifier = with(columnScope) {
                Modifier
                    .align(
                        if (isRtl.value) {
                            Alignment.End
                        } else {
                            Alignment.Start
                        }
                    )
            }
                // Only variant 0 adds the RTL padding around the caption box.
                .then(
                    if (variant == 0) {
                        // Right-to-left captions get 2dp on both sides, and left-to-right captions
                        // get 0dp on both sides.
                        Modifier.padding(
                            start = if (isRtl.value) {
                                2.dp
                            } else {
                                0.dp
                            },
                            end = if (isRtl.value) {
                                2.dp
                            } else {
                                0.dp
                            }
                        )
                    } else {
                        // Any other variant leaves the Box with no extra padding.
                        Modifier
                    }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Media group items get no horizontal text padding, and single items get 8dp on each
            // side. The padding comes after widthIn, so it is taken out of the bounded width
            // rather than added to it. onTextLayout ignores the layout result.
            EditorStyledText(
                text = caption,
                modifier = Modifier
                    .widthIn(
                            min = standardMaxAspectRatio.dp * 100,
                            max = standardMaxAspectRatio.dp * 360,
                        )
                    .padding(
                        start = if (isMediaGroupItem) {
                            0.dp
                        } else {
                            8.dp
                        },
                        end = if (isMediaGroupItem) {
                            0.dp
                        } else {
                            8.dp
                        },
                    ),
                onLinkClicked = onLinkClick,
                onLinkLongClicked = onLinkLongClick,
                style = textStyle(),
                onTextLayout = {},
            )
        }
    }
}
