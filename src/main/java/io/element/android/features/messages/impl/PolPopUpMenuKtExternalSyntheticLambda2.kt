/*
 * Replays a PolPopUpMenu_QPHvnyU call with the offsets, flags, callbacks and content captured at
 * construction. The first argument must be a ComposerImpl or the cast throws ClassCastException;
 * the second is ignored and Unit is returned.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.common.base.Strings
import io.element.android.features.messages.impl.actionlist.MessagePosition

class PolPopUpMenuKtExternalSyntheticLambda2(
    @JvmField val xOffset: Float,
    @JvmField val yOffset: Float,
    @JvmField val expanded: Boolean,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val messagePosition: MessagePosition,
    @JvmField val anchorContent: Function2<*, *, *>,
    @JvmField val menuContent: ComposableLambdaImpl,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        // ORing with 1 sets the lowest bit of the stored mask, so a stored 4 reaches
        // updateChangedFlags as 5.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Strings.PolPopUpMenu_QPHvnyU(xOffset, yOffset, expanded, onDismiss, messagePosition, anchorContent, menuContent, composer, updateChangedFlags)
        return Unit
    }
}
