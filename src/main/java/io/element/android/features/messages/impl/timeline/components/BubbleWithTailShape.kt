/*
 * Shapes a chat bubble as a rounded rectangle with a small curved tail at one bottom corner. The
 * rectangle is narrowed by the tail width on the tail side, and its corner radii vary with the
 * message's group position and owner. The tail is appended to the same path only for items with no
 * group or at the end of a group; other positions get the rectangle alone.
 */
package io.element.android.features.messages.impl.timeline.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import io.element.android.features.messages.impl.timeline.model.TimelineItemGroupPosition
import io.element.android.features.messages.impl.timeline.model.bubble.BubbleState

class BubbleWithTailShape(
  private val state: BubbleState,
  private val isMine: Boolean,
  groupPosition: TimelineItemGroupPosition,
) : Shape {

  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline {

    val corner = 12.dp
    val tail = 8.dp

    val cornerRadiusPx = with(density) { corner.toPx() }
    val tailWidthPx = with(density) { tail.toPx() }
    val tailHeightPx = with(density) { corner.toPx() }

    val isRtl = (layoutDirection == LayoutDirection.Rtl)
    // The tail goes on the right for own messages in left-to-right layouts and for others'
    // messages in right-to-left ones. It goes on the left in the two other cases.
    val flip = (state.isMine != isRtl)

    // The tail's width is kept free on the side where the tail is drawn, and the body rect is
    // inset by that width.
    val leftParam = if (flip) 0f else tailWidthPx
    val rightParam = if (flip) tailWidthPx else 0f

    val groupPosition = state.groupPosition

    val path = Path().apply {

      // The 16f and 4f radii are raw pixels, unlike cornerRadiusPx, so they do not scale with
      // density. The bottom radii follow the constructor's isMine, while the tail side follows
      // state.isMine.
      val params = RoundRect(
        left = leftParam,
        top = 0f,
        right = size.width - rightParam,
        bottom = size.height,
        topLeftCornerRadius = CornerRadius(
          x = if (!state.isMine && (groupPosition is TimelineItemGroupPosition.Middle || groupPosition is TimelineItemGroupPosition.Last)) 16f else {
            cornerRadiusPx
          }
        ),
        topRightCornerRadius = CornerRadius(
          x = if (state.isMine && (groupPosition is TimelineItemGroupPosition.Middle || groupPosition is TimelineItemGroupPosition.Last)) 16f else {
            cornerRadiusPx
          }
        ),
        bottomRightCornerRadius = CornerRadius(x = if (isMine) 4f else cornerRadiusPx),
        bottomLeftCornerRadius = CornerRadius(x = if (isMine) cornerRadiusPx else 4f),
      )

      addRoundRect(
        params
      )
    }

    val roundBottomCorners = groupPosition == TimelineItemGroupPosition.None || groupPosition == TimelineItemGroupPosition.Last
    // At density 2 this gives a 24px corner, a 16px tail width, a 24px tail height and an 8px
    // offset. The quad's control-point y works out to exactly size.height, because the offset
    // equals a third of the tail height.
    val tailOutwardOffset = tailHeightPx / 3f

    when (groupPosition) {
      is TimelineItemGroupPosition.None, is TimelineItemGroupPosition.Last -> {
        // Normal rounded rect + tail
        if(roundBottomCorners) {
          val drawnPath = path.asAndroidPath()

          // With the tail on the right, the path runs from the body's bottom-right edge out to the
          // shape's corner. It then curves back up to the body's side 24px higher (at density 2)
          // and closes that subpath.
          if (flip) {
            path.moveTo(size.width - rightParam, size.height)
            path.lineTo(size.width, size.height)
            drawnPath.quadTo(
              size.width - tailOutwardOffset,
              size.height - tailHeightPx / 3f + tailOutwardOffset,
              size.width - rightParam,
              size.height - tailHeightPx
            )
            drawnPath.close()
          } else {
            path.moveTo(leftParam, size.height)
            path.lineTo(0f, size.height)
            drawnPath.quadTo(
              tailOutwardOffset,
              size.height - tailHeightPx / 3f + tailOutwardOffset,
              leftParam,
              size.height - tailHeightPx
            )
            drawnPath.close()
          }
        }
      }

      else -> {
        // Only big rounded corners
      }
    }

    return Outline.Generic(path)
  }
}
