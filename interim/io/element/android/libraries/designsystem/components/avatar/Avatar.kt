// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

enum class AvatarSize(val dp: Dp) {
    IncomingCall(120.dp),
}

data class AvatarData(val id: String, val name: String?, val url: String? = null, val size: AvatarSize)

/** A circle with the name's first letter. */
@Composable
fun Avatar(avatarData: AvatarData, modifier: Modifier = Modifier) {
    Box(modifier.size(avatarData.size.dp).background(Color(0xFF5A6470), CircleShape), contentAlignment = Alignment.Center) {
        Text(avatarData.name?.take(1).orEmpty(), color = Color.White)
    }
}
