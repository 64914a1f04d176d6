/*
 * Calls one of two avatar composables with the same stored data, size, modifier and changed flags.
 * Id 0 draws the large initials avatar, and every other id draws the room details avatar. Each
 * call uses the composer from the first argument and sets the lowest bit of the stored flags
 * before updateChangedFlags; the second argument is never read.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import io.element.android.libraries.matrix.ui.components.UserRowKt

class TelegramStyleAvatarKtExternalSyntheticLambda6(
    private val data: AvatarData,
    private val sizeDp: Float,
    private val modifier: Modifier,
    private val changed: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                UserRowKt.LargeInitialAvatar(
                    data,
                    sizeDp,
                    modifier,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
            }

            else -> {
                UserRowKt.RoomDetailsAvatar_uFdPcIQ(
                    data,
                    sizeDp,
                    modifier,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
            }
        }
        return Unit
    }
}
