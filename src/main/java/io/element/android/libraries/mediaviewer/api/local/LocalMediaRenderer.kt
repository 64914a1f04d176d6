package io.element.android.libraries.mediaviewer.api.local

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ir.lannoren.messenger.R

/** Shows a media on the device: an image as itself, anything else as an icon with its file's name and size. */
class LocalMediaRenderer {
    @Composable
    fun Render(localMedia: LocalMedia, modifier: Modifier) {
        val info = localMedia.info
        if (info.mimeType.startsWith("image/")) {
            AsyncImage(model = localMedia.uri, contentDescription = info.filename, modifier = modifier, contentScale = ContentScale.Fit)
        } else {
            Box(modifier, contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val icon = if (info.mimeType.startsWith("video/")) R.drawable.ic_compound_play_solid else R.drawable.ic_compound_attachment
                    Icon(painterResource(icon), contentDescription = null, tint = Color.White, modifier = Modifier.size(64.dp))
                    Text(info.filename, color = Color.White)
                    Text(info.formattedFileSize, color = Color.White)
                }
            }
        }
    }
}
