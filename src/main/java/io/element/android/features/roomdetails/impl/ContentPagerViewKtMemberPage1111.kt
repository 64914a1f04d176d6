/*
 * Draws one entry of the member list: the member row, followed by an indented divider unless the
 * entry is the last. The profile callback is wrapped once and kept in the composer, and is rebuilt
 * only when onProfileClick changes. The kick and ban callbacks go straight to MemberItem. The
 * index and list fields are used only to decide whether the divider is drawn.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.roomdetails.impl.members.RoomMemberWithIdentityState
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.core.UserId
import kotlin.collections.CollectionsKt__CollectionsKt
import kotlin.reflect.jvm.internal.impl.types.`IntersectionTypeConstructor$$Lambda$0`

class ContentPagerViewKtMemberPage1111(
    val recentDirectRoom: RoomMemberWithIdentityState,
    val onProfileClick: (UserId) -> Unit,
    val canEdit: Boolean,
    val onKickClick: (UserId) -> Unit,
    val onBanClick: (UserId) -> Unit,
    val index: Int,
    val list: List<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerImpl
        val changed = (p3 as Number).toInt()
        // The body is skipped only when the changed flags masked with 0x11 equal 16 and the
        // composer allows skipping. For example, 16 can skip, while 17 or 0 always draws.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(2000195157)
            val profileClickChanged = composer.changed(onProfileClick)
            var remembered = composer.rememberedValue()
            if (profileClickChanged || remembered === Composer.Empty) {
                remembered = `IntersectionTypeConstructor$$Lambda$0`(5, onProfileClick)
                composer.updateRememberedValue(remembered)
            }
            val profileClick = remembered as Function1<*, *>
            composer.endReplaceGroup()
            ContentPagerViewKt.MemberItem(recentDirectRoom, profileClick, canEdit, onKickClick, onBanClick, composer, 0)
            // Divider below every member except the last one.
            val lastIndex = list.lastIndex
            // Example: a list of three has lastIndex 2, so dividers appear under indices 0 and 1
            // but not under 2.
            if (index < lastIndex) {
                // The divider fills the width, but its start padding is the room list avatar size
                // plus 8.
                CollectionsKt__CollectionsKt.HorizontalDivider_DxzAY5Q(
                    0.0f, 0, 5, 0L, composer,
                    OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(Modifier, 1.0f),
                        AvatarSize.RoomListItem.getDp_D9Ej5fM() + 8, 0.0f, 0.0f, 0.0f, 14,
                    ),
                )
            }
        }
        return Unit
    }
}
