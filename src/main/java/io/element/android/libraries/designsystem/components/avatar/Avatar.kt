/*
 * Draws a round avatar as a filled circle whose colour comes from the id's hash, with the initial
 * in white at 40% of the diameter.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * Five colours; the same id maps to the same colour every time, since a String's hashCode depends
 * only on its characters.
 */
private val avatarColors = listOf(Color(0xFF13575F), Color(0xFF7B3FA0), Color(0xFFB8561B), Color(0xFF2A6FBF), Color(0xFF3C8A3A))

/** A round avatar: a solid colour chosen by the id, with the initial in white. No picture is fetched. */
@Composable
fun Avatar(avatarData: AvatarData, modifier: Modifier = Modifier) {
    // The index is abs(hash) % 5; for example, a hash of -7 gives 7 % 5 = 2, the third colour.
    Box(
        modifier = modifier
            .size(avatarData.size.dp)
            .background(avatarColors[abs(avatarData.id.hashCode()) % avatarColors.size], CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Font size is 0.4 of the diameter in sp, so the 120 dp size gives 48 sp and 52 dp gives
        // 20.8 sp.
        Text(text = avatarData.initial, color = Color.White, fontSize = (avatarData.size.dp.value * 0.4f).sp)
    }
}
