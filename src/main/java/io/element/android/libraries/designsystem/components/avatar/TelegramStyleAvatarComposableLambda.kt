/*
 * Wraps one of two avatar composable calls as a (ComposerImpl, Int) function. classId 0 calls
 * IntMath.LargeInitialAvatar and any other value calls IntMath.RoomDetailsAvatar_uFdPcIQ, each
 * with the stored data, size and modifier.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.google.common.math.IntMath

class TelegramStyleAvatarComposableLambda(
    private val data: AvatarData,
    private val size: Float,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val classId: Int,
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changedInvalidator: Int) {
        // Forces the lowest bit on before the update, so a stored changedFlags of 6 goes in as 7.
        val c = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        when (classId) {
            0 -> IntMath.LargeInitialAvatar(data, size, modifier, composer, c)
            else -> IntMath.RoomDetailsAvatar_uFdPcIQ(data, size, modifier, composer, c)
        }
    }
}
