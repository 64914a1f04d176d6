package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** What an avatar shows: the picture at url, or else the first letter of name (or id). */
data class AvatarData(
    val id: String,
    val name: String?,
    val url: String? = null,
    val size: AvatarSize,
) {
    val initial: String
        get() = (name?.takeIf { it.isNotBlank() } ?: id.trimStart('@', '!', '#')).take(1).uppercase()
}

/** Avatar sizes by where they show. */
enum class AvatarSize(val dp: Dp) {
    RoomListItem(52.dp),
    RoomListManageUser(36.dp),
    UserHeader(64.dp),
    TimelineRoom(36.dp),
    IncomingCall(120.dp),
}
