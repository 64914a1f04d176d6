/*
 * Re-invokes UserActionDialog for classId 0, or RageshakeDialogContent for any other value, with
 * the three captured actions in the same order and the composer given as the first argument.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.math.MathKt

// Shared restart lambda; classId selects which composable is recomposed.
class ContentPagerViewKtExternalSyntheticLambda14(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                // The stored flags get their lowest bit set before conversion, so 6 becomes 7.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ContentPagerViewKt.UserActionDialog(firstAction, secondAction, thirdAction, composer, updateChangedFlags)
                return Unit
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MathKt.RageshakeDialogContent(firstAction, secondAction, thirdAction, composer, updateChangedFlags)
                return Unit
            }
        }
    }
}
