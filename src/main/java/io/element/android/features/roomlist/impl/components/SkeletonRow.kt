/*
 * Renders one placeholder item of a lazy list: a RoomSummaryPlaceholderRow, followed by a
 * horizontal divider at every index except 15. The item is skipped when the changed flags show no
 * change and the composer is skipping. The divider color depends on whether the light theme is
 * active, and the divider is indented past the room list avatar.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.tokens.generated.TypographyTokens
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.impl.poll.RoomSummaryPlaceholderRow
import io.element.android.libraries.matrix.ui.components.HorizontalDivider_DxzAY5Q

class SkeletonRow(private val index: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            RoomSummaryPlaceholderRow(null, composer, 0)
            // No divider below the placeholder row at index 15
            if (index != 15) {
                val typography: TypographyTokens = ElementTheme.typography
                // The divider uses 0xFF030303 in the dark theme and 0xFFEDEDED in the light theme.
                // Its start padding is AvatarSize.RoomListItem plus 20 dp, so the line begins
                // after the avatar column.
                HorizontalDivider_DxzAY5Q(
                    0.0f,
                    0,
                    4,
                    Color(if (!ElementTheme.isLightTheme(composer)) 0xFF030303 else 0xFFEDEDED),
                    composer,
                    Modifier.padding(start = AvatarSize.RoomListItem.dp + 20.dp)
                )
            }
        }
    }
}
