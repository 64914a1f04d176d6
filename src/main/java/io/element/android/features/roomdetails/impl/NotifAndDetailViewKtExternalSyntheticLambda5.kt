/*
 * Captures a flag, its change callback and a changed mask so that a notification row can be drawn
 * later through a two-argument function taking a ComposerImpl and an Int. classId 0 draws
 * NotificationSettingItem and every other value draws NotificationSwitchAtom. Both get the same
 * flag and callback, plus changed with its lowest bit set, passed through updateChangedFlags.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import org.jsoup.helper.Validate

class NotifAndDetailViewKtExternalSyntheticLambda5(
    val changed: Int,
    val classId: Int,
    val flag: Boolean,
    val callback: (Any?) -> Unit
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val classId = classId
        val composer = p1 as ComposerImpl
        p2 as Int
        when (classId) {
            0 -> {
                Validate.NotificationSettingItem(
                    flag,
                    callback,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
                return Unit
            }

            else -> {
                Validate.NotificationSwitchAtom(
                    flag,
                    callback,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
                return Unit
            }
        }
    }
}
