/*
 * Draws a circular download progress ring with a percentage label and, when the state reports a
 * known size, a downloaded-of-total byte label below it. Progress, the entrance scale and fade,
 * and the dimming while waiting for the network each have their own animateFloatAsState. The scale
 * and both alphas are applied together in one graphicsLayer on the outer column. Both labels pass
 * through convertToPersianNumber before display.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Diameter in dp of the dark circle and of the canvas drawn over it; the ring itself is inset from
 * this edge.
 */
private const val RING_SIZE = 56f
/**
 * Arc stroke width in dp, converted to pixels inside the canvas.
 */
private const val RING_STROKE = 3f

@Composable
fun MediaDownloadProgressIndicator(
    state: MediaDownloadProgressState,
    modifier: Modifier = Modifier,
) {
    // Smooths jumps in state.progress over 180 ms, and both the arc and the percent label read
    // this animated value, so they stay in step.
    val animatedProgress by animateFloatAsState(
        targetValue = state.progress,
        animationSpec = tween(durationMillis = 180, easing = LinearEasing),
        label = "MediaDownloadProgress",
    )
    // Starts false, so the first frame shows the indicator at 75% scale and fully transparent; the
    // effect below flips it once after the first composition, which starts the entrance animation.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    // A damping ratio below 1 lets the scale overshoot 1 slightly before settling.
    val animatedScale by animateFloatAsState(
        targetValue = if (visible) 1f else 0.75f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "MediaDownloadProgressScale",
    )
    val animatedPresenceAlpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 160, easing = LinearEasing),
        label = "MediaDownloadProgressAlpha",
    )
    // While waiting for the network, the whole indicator fades to 55% opacity over 300 ms.
    val animatedNetworkAlpha by animateFloatAsState(
        targetValue = if (state.isWaitingForNetwork) 0.55f else 1f,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = "MediaDownloadProgressNetworkAlpha",
    )

    Column(
        modifier = modifier.graphicsLayer {
            scaleX = animatedScale
            scaleY = animatedScale
            // Product of both alphas: fully entered but waiting gives 1 × 0.55 = 0.55.
            alpha = animatedPresenceAlpha * animatedNetworkAlpha
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(RING_SIZE.dp)
                .background(Color.Black.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Draws a faint full ring, then a white arc that starts at -90 degrees (the top) and
            // sweeps clockwise by the progress clamped to 0..1.
            Canvas(modifier = Modifier.size(RING_SIZE.dp)) {
                val stroke = RING_STROKE.dp.toPx()
                // Half the stroke keeps the round-capped line inside the canvas, and 4 dp more
                // leaves a gap from the circle's edge. With 56 dp and a 3 dp stroke, the inset is
                // 5.5 dp and the arc box is 45 dp square.
                val inset = stroke / 2f + 4.dp.toPx()
                val arcSize = Size(
                    width = this.size.width - inset * 2,
                    height = this.size.height - inset * 2,
                )
                val topLeft = Offset(inset, inset)
                val strokeStyle = Stroke(width = stroke, cap = StrokeCap.Round)
                // Background ring
                drawArc(
                    color = Color.White.copy(alpha = 0.25f),
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = strokeStyle,
                )
                // Foreground progress arc
                drawArc(
                    color = Color.White,
                    startAngle = -90f,
                    sweepAngle = 360f * animatedProgress.coerceIn(0f, 1f),
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = strokeStyle,
                )
            }
            // Uses the same clamped value as the arc, rounded to a whole percent: 0.456 gives
            // 45.6, shown as 46%.
            Text(
                text = "${(animatedProgress.coerceIn(0f, 1f) * 100).roundToInt()}%".convertToPersianNumber(),
                color = Color.White,
                style = ElementTheme.typography.fontBodyXsMedium,
            )
        }
        val knownSize = state.hasKnownSize
        if (knownSize) {
            Spacer(modifier = Modifier.height(6.dp))
            val totalMbBytes = state.effectiveTotalBytes
            val totalBytesF = totalMbBytes.toFloat()
            // Uses the raw, not the animated, progress, so this label can run ahead of the ring.
            // It is clamped to 0..total, so it never shows a negative amount or more than the
            // total.
            val downloadedBytes = (state.progress * totalBytesF).toLong().coerceIn(0, totalMbBytes)
            val downloadedBytesF = downloadedBytes.toFloat()
            // The default locale decides the decimal separator in the formatted sizes.
            val locale = Locale.getDefault()
            Text(
                text = when {
                    totalMbBytes < 1024L ->
                        "$downloadedBytes B / $totalMbBytes B"
                    totalMbBytes < 1024L * 1024L ->
                        String.format(locale, "%.0f KB / %.0f KB", downloadedBytesF / 1024f, totalBytesF / 1024f)
                    totalMbBytes < 1024L * 1024L * 1024L ->
                        String.format(locale, "%.1f MB / %.1f MB", downloadedBytesF / (1024f * 1024f), totalBytesF / (1024f * 1024f))
                    else ->
                        String.format(locale, "%.2f GB / %.2f GB", downloadedBytesF / (1024f * 1024f * 1024f), totalBytesF / (1024f * 1024f * 1024f))
                }.convertToPersianNumber(),
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp),
                color = Color.White,
                style = ElementTheme.typography.fontBodyXsRegular,
            )
        }
    }
}
