/*
 * Calls DrawerMenuItem_sW7UJKQ again with the captured menu, color, action and modifier. changed
 * is forwarded with its lowest bit set through updateChangedFlags, and the flags argument is never
 * read.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.MessagesViewKt

class NewSettingDrawerViewKtExternalSyntheticLambda7(
    val menu: DrawerItemMenu?,
    val color: Long,
    val action: Function0<*>?,
    val modifier: Modifier?,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        val impl = composer as ComposerImpl
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        MessagesViewKt.DrawerMenuItem_sW7UJKQ(menu, color, action, modifier, impl, updateChangedFlags)
        return Unit
    }
}
