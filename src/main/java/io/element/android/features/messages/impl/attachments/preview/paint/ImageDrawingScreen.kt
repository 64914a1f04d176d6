/*
 * Full-screen painting over an image. The image is fitted into a box, and a Canvas of the same
 * size lies on top, collecting strokes in canvas coordinates through drawPaths. Finished paths and
 * the current colour and width live in one DrawingState, while the stroke under the finger lives
 * in currentPoints and is drawn as one more path. On save, saveDrawing maps the paths back into
 * the image's pixels using the recorded canvas size and writes a JPEG whose URI goes to onSave;
 * back and close call onCancel.
 */
package io.element.android.features.messages.impl.attachments.preview.paint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R
import java.io.File

/**
 * Paints over an image: each drag draws a path (drawPaths) in the chosen colour and width; paths
 * can be undone or cleared. Save draws them into the image, at its own size, and hands on the new
 * JPEG in the cache; close leaves the image as it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageDrawingScreen(
    imageUri: Uri?,
    onSave: (Uri) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Starts with no paths, red and width 8. Every change replaces the whole state with a copy.
    val state = remember { mutableStateOf(DrawingState(emptyList(), emptyList(), Color.Red, 8f)) }
    // The stroke still being drawn, kept apart from the finished paths.
    val currentPoints = remember { mutableStateOf(emptyList<Offset>()) }
    // Zero until the first layout. saveDrawing needs it to undo the on-screen fit scaling.
    val canvasSize = remember { mutableStateOf(IntSize.Zero) }
    val showColorPicker = remember { mutableStateOf(false) }
    // System back leaves the screen the way the close button does, discarding the paths.
    BackHandler(onBack = onCancel)
    Column(modifier.fillMaxSize().background(Color.Black)) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onCancel) { Icon(Icons.Filled.Close, "close button", tint = Color.White) }
            },
            actions = {
                val hasPaths = state.value.paths.isNotEmpty()
                TextButton(onClick = { state.value = state.value.copy(paths = emptyList()) }, enabled = hasPaths) { Text("پاک کردن همه") }
                IconButton(onClick = { state.value = state.value.copy(paths = state.value.paths.dropLast(1)) }) {
                    // Greyed when there is nothing to undo; dropLast on an empty list leaves it
                    // empty.
                    Icon(painterResource(R.drawable.undo), null, tint = if (hasPaths) Color.White else Color.Gray)
                }
                IconButton(onClick = {
                    imageUri?.let { uri -> saveDrawing(context, uri, state.value.paths, canvasSize.value)?.let(onSave) }
                }) { Icon(Icons.Filled.Check, "save button", tint = Color.White) }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = ElementAppColors.ToolbarColor),
        )
        // Takes the height left between the toolbar and the bottom row, and the image and canvas
        // share this size.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Fit keeps the whole image visible and centred, which is the placement saveDrawing
            // assumes when mapping points back.
            AsyncImage(model = imageUri, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            Canvas(
                Modifier.fillMaxSize()
                    .onSizeChanged { canvasSize.value = it }
                    .pointerInput(state.value) {
                        // Keyed on the state, so the gesture handler restarts after each change
                        // and receives the latest colour and width.
                        drawPaths(currentPoints, { state.value = state.value.copy(paths = state.value.paths + it) }, state.value)
                    },
            ) {
                (state.value.paths + DrawingPath(currentPoints.value, state.value.currentColor, state.value.currentStrokeWidth)).forEach { path ->
                    drawPath(path.points.toPath(), path.color, style = Stroke(path.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
                }
            }
        }
        // The current colour as a swatch that opens the picker, followed by the width slider.
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(32.dp).background(state.value.currentColor, CircleShape).border(2.dp, Color.White, CircleShape)
                    .clickable { showColorPicker.value = true },
            )
            // Width runs from 2 to 40 canvas pixels; saveDrawing rescales it to image pixels.
            Slider(
                value = state.value.currentStrokeWidth,
                onValueChange = { state.value = state.value.copy(currentStrokeWidth = it) },
                valueRange = 2f..40f,
                modifier = Modifier.weight(1f).padding(start = 16.dp),
            )
        }
    }
    // Choosing a colour applies it to the next strokes and closes the dialog; dismissing keeps the
    // current colour.
    if (showColorPicker.value) {
        ColorPickerDialog(
            color = state.value.currentColor,
            onColorSelected = {
                state.value = state.value.copy(currentColor = it)
                showColorPicker.value = false
            },
            onDismiss = { showColorPicker.value = false },
        )
    }
}

/** The colours to paint with, in a grid (ColorPickerItems). */
@Composable
fun ColorPickerDialog(color: Color, onColorSelected: (Color) -> Unit, onDismiss: () -> Unit) {
    // Ten colours in a five-column grid make two rows.
    val colors = listOf(Color.Red, Color(0xFFFF9800), Color.Yellow, Color.Green, Color(0xFF009688), Color.Blue, Color(0xFF9C27B0), Color.Magenta, Color.White, Color.Black)
    Dialog(onDismissRequest = onDismiss) {
        Box(Modifier.background(Color.DarkGray, RoundedCornerShape(16.dp)).padding(16.dp)) {
            LazyVerticalGrid(GridCells.Fixed(5)) { ColorPickerItems(colors, color, onColorSelected)(this) }
        }
    }
}

/**
 * The first point starts the path and each later point adds a straight segment; an empty list
 * gives an empty path.
 */
private fun List<Offset>.toPath() = Path().apply {
    forEachIndexed { index, point -> if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y) }
}

/**
 * Draws [paths] (in the canvas' coordinates, where the image was fitted) into the image at [uri] and
 * writes it to a new JPEG in the cache; null when the image can't be read.
 */
private fun saveDrawing(context: android.content.Context, uri: Uri, paths: List<DrawingPath>, canvasSize: IntSize): Uri? {
    // Null when the stream can't be opened or the data doesn't decode. In that case onSave isn't
    // called and the screen stays open.
    val source = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    // A mutable ARGB copy, because android.graphics.Canvas can draw only into a mutable bitmap.
    val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
    // The fit scale used on screen: a 2000×1000 image in a 1000×1000 canvas gives min(0.5, 1.0) =
    // 0.5. A zero canvas size would give 0, so 1 is used instead.
    val scale = minOf(canvasSize.width.toFloat() / bitmap.width, canvasSize.height.toFloat() / bitmap.height).takeIf { it > 0f } ?: 1f
    // Offsets of the centred image; in the example, left = (1000 − 2000×0.5)/2 = 0 and top = (1000
    // − 1000×0.5)/2 = 250.
    val left = (canvasSize.width - bitmap.width * scale) / 2
    val top = (canvasSize.height - bitmap.height * scale) / 2
    val canvas = android.graphics.Canvas(bitmap)
    paths.forEach { path ->
        val paint = Paint().apply {
            color = path.color.toArgb()
            // A width of 8 on screen becomes 16 image pixels at scale 0.5, so the line looks as
            // thick as it did while painting.
            strokeWidth = path.strokeWidth / scale
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
        }
        val androidPath = android.graphics.Path()
        path.points.forEachIndexed { index, point ->
            val x = (point.x - left) / scale
            val y = (point.y - top) / scale
            if (index == 0) androidPath.moveTo(x, y) else androidPath.lineTo(x, y)
        }
        canvas.drawPath(androidPath, paint)
    }
    // A time-stamped name in the cache, so each save writes a new file instead of overwriting the
    // source image.
    val file = File(context.cacheDir, "drawn_${System.currentTimeMillis()}.jpg")
    // Written as JPEG at quality 90, matching the image/jpeg type the presenter gives the
    // replacement.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return Uri.fromFile(file)
}
