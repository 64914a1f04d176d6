/*
 * Keeps the arguments of one ShimmerBubble_942rkJo call and repeats that call each time it is
 * invoked with a ComposerImpl first and an Int second.
 */
package io.element.android.appnav.room.joined

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.BiasAlignment
import coil.decode.DecodeUtils

@Suppress("ktlint:standard:function-naming")
class LoadingRoomNodeViewKtLambda0(
    @JvmField val f0: Float,
    @JvmField val f1: BiasAlignment.Horizontal,
    @JvmField val f2: Float,
    @JvmField val f3: Boolean,
    @JvmField val f4: Int,
    @JvmField val f5: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val impl = p1 as ComposerImpl
        p2 as Int
        // Bit 0 of the saved flags is set before they are passed on: f4 = 4 becomes 5.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f4 or 1)
        DecodeUtils.ShimmerBubble_942rkJo(f0, f1, f2, f3, impl, updateChangedFlags, f5)
    }
}
