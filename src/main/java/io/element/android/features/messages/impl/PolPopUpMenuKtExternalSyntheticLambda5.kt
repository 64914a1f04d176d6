/*
 * Replays a PopUpItem_9nDbdT8 call with the captured resource id, icon, text, click callback, size
 * and tint when invoked with a ComposerImpl, and returns Unit.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.common.base.Strings

class PolPopUpMenuKtExternalSyntheticLambda5(
    @JvmField val resourceId: Int,
    @JvmField val icon: ImageVector,
    @JvmField val text: String,
    @JvmField val onClick: Function0<*>,
    @JvmField val size: Float,
    @JvmField val tint: Long,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        // The changed mask gets its lowest bit set before updateChangedFlags, while defaults is
        // passed on unchanged, e.g. changed 2 becomes 3.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Strings.PopUpItem_9nDbdT8(resourceId, icon, text, onClick, size, tint, composer, updateChangedFlags, defaults)
        return Unit
    }
}
