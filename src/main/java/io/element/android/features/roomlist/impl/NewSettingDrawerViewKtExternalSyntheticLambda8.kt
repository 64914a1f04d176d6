/*
 * Restarts one of two composables that take the same three arguments: classId 0 calls
 * ProfileHeaderInfo, and any other value calls TextWithLabelMolecule, each with the captured texts
 * and modifier. changed is forwarded with its lowest bit set; flags goes unused.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.libraries.matrix.ui.components.UserRowKt

// Shared restart lambda: classId selects which composable is called again with the captured arguments.
class NewSettingDrawerViewKtExternalSyntheticLambda8(
    val firstText: String?,
    val secondText: String?,
    val modifier: Modifier?,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * classId comes straight from the constructor, so the caller picks the branch; 1 and -1 both
     * reach TextWithLabelMolecule.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val id = classId
        val impl = composer as ComposerImpl
        when (id) {
            0 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MessagesViewKt.ProfileHeaderInfo(firstText, secondText, modifier, impl, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val text = secondText
                val labelModifier = modifier
                UserRowKt.TextWithLabelMolecule(firstText, text, labelModifier, impl, updateChangedFlags)
            }
        }
        return Unit
    }
}
