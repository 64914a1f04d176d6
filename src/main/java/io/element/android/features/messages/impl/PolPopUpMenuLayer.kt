/*
 * Draws a full-screen layer that places a popup card beside a message and hides it when the area
 * outside is tapped. The layer records its own screen position and subtracts it from the message's
 * screen bounds to get local coordinates. The menu goes above the message when it fits and below
 * it otherwise, and is clamped inside the layer with a 4dp margin. The first pass uses placeholder
 * values (offsets of -1 and the minimum height), so the menu stays transparent until the layer and
 * the menu have both been laid out. The instance is itself a composable function, and `hide` runs
 * on a background tap.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.actionlist.MessagePosition

/**
 * popupWidth, minHeight and cornerRadius are dp amounts held as Float; they become pixels through
 * density or through `.dp` where they are used.
 */
class PolPopUpMenuLayer(
    private val density: Density,
    private val messagePosition: MessagePosition,
    private val hide: () -> Unit,
    private val popupWidth: Float,
    private val minHeight: Float,
    private val headerContent: @Composable (() -> Unit)?,
    private val cornerRadius: Float,
    private val containerColor: Color,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // screen position of this layer, -1 until it has been laid out
        var popupScreenOffsetX by remember {
            mutableStateOf(-1f)
        }
        var popupScreenOffsetY by remember {
            mutableStateOf(-1f)
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    val screenPosition = coordinates.positionOnScreen()
                    // Writing these state values recomposes the layer, so the message bounds are
                    // converted again with the real offset.
                    popupScreenOffsetX = screenPosition.x
                    popupScreenOffsetY = screenPosition.y
                },
            propagateMinConstraints = false
        ) {

            val availableWidth = constraints.maxWidth.toFloat()
            val availableHeight = constraints.maxHeight.toFloat()

            // Only pixel values are compared with the constraints below, so dp inputs are
            // converted first.
            val popupWidthPx = with(density) { popupWidth.dp.toPx() }

            val minHeightPx = with(density) { minHeight.dp.toPx() }

            val padding4dp = with(density) { 4.dp.toPx() }

            // Converts screen coordinates to layer coordinates; e.g. a message at screen y=500 in
            // a layer at screen y=100 gives a local y of 400.
            val reactionAreaYPosition = messagePosition.y - popupScreenOffsetY
            val reactionAreaXPosition = messagePosition.x - popupScreenOffsetX
            val reactionAreaEndXPosition =
                messagePosition.x + messagePosition.width - popupScreenOffsetX
            val reactionAreaBottomYPosition =
                messagePosition.y + messagePosition.height - popupScreenOffsetY

            // measured height of the menu, starts at the minimum height until the menu is laid out
            var popupHeight by remember {
                mutableStateOf(minHeightPx)
            }

            var isPopupVisible by remember {
                mutableStateOf(false)
            }

            // The menu shows only after it has reported its size and the layer offsets have left
            // their -1 placeholders.
            val isUiInCorrectPosition =
                isPopupVisible && popupScreenOffsetX >= 0 && popupScreenOffsetY >= 0

            // Example at about 10px of padding: message top 400 and popup height 200 give
            // 400-200-10=190, which is at least 0, so the menu goes above the message at y=190.
            val canReactionMenuBeMovedToTop =
                reactionAreaYPosition - popupHeight - padding4dp >= 0


            // The upper bound is itself kept at least at the padding, so a popup taller than the
            // layer ends up at y=padding and does not get a negative offset.
            val reactionMenuYPosition =
                if (canReactionMenuBeMovedToTop) {
                    reactionAreaYPosition - popupHeight - padding4dp
                } else {
                    reactionAreaBottomYPosition + padding4dp
                }.coerceAtLeast(minimumValue = padding4dp)
                    .coerceAtMost(maximumValue = (availableHeight - popupHeight - padding4dp).coerceAtLeast(minimumValue = padding4dp))

            // For the user's own messages, the menu's right edge lines up with the message's right
            // edge; otherwise its left edge lines up with the message's left edge.
            val reactionMenuStartXWidth =
                if (messagePosition.isMine) {
                    reactionAreaEndXPosition - popupWidthPx
                } else {
                    // The upper clamp runs first and the lower clamp second, so a popup wider than
                    // the layer keeps the left margin. E.g. width 1080, popup 800 and padding 10
                    // cap x at 270.
                    reactionAreaXPosition
                }.coerceAtMost(maximumValue = availableWidth - popupWidthPx - padding4dp)
                    .coerceAtLeast(minimumValue = padding4dp)

            // this full-size box catches taps on everything behind the menu and hides the menu when tapped
            val dismissActionUIInteractionSource =
                remember {
                    MutableInteractionSource()
                }
            // Drawn before the Column so it sits beneath the menu. It passes the message bounds to
            // the background drawing and handles taps without a ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind(
                        drawPopupBackground(
                            reactionAreaLeft = reactionAreaXPosition,
                            reactionAreaTop = reactionAreaYPosition,
                            reactionAreaRight = reactionAreaEndXPosition,
                            reactionAreaBottom = reactionAreaBottomYPosition
                        )
                    ).clickable(interactionSource = dismissActionUIInteractionSource, indication = null, onClick = hide),
            )

            Column(
                modifier =
                    Modifier
                        .offset {
                            // The lambda reads the computed Float positions at placement, and
                            // toInt truncates them to whole pixels.
                            IntOffset(
                                x = (reactionMenuStartXWidth).toInt(),
                                y = (reactionMenuYPosition).toInt()
                            )
                        }
                        .widthIn(max = popupWidth.dp)
                        .graphicsLayer {
                            // Alpha only hides the menu, so it is still measured and placed; that
                            // is what lets onGloballyPositioned report its height.
                            alpha = if (isUiInCorrectPosition) 1f else 0f
                        }
                        .onGloballyPositioned { coordinates ->
                            popupHeight = coordinates.size.height.toFloat()
                            // Storing the measured height recomputes the vertical position with
                            // the real size, and setting the visible flag lets the next frame show
                            // it.
                            isPopupVisible = true
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    this@PolPopUpMenuLayer.headerContent?.invoke()
                    if (this@PolPopUpMenuLayer.headerContent != null) {
                        // Adds an 8dp gap between the optional header and the card only when a
                        // header exists.
                        Spacer(modifier = Modifier.padding(top = 8.dp))
                    }
                    Card(
                        modifier = Modifier
                            .heightIn(min = minHeight.dp)
                            .shadow(elevation = 8.dp, shape = RoundedCornerShape(cornerRadius.dp)),
                        shape = RoundedCornerShape(cornerRadius.dp),
                        colors = CardDefaults.cardColors().copy(
                            containerColor = containerColor
                        )
                    ) {
                        // The caller's content sits in a card with the minimum height, the rounded
                        // shape and the given container colour.
                        content()
                    }
                }
            )
        }
    }


}
