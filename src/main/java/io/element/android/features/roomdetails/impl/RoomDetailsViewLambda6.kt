/*
 * Stores two floats, a composable lambda and its changed and defaults values. invoke replays
 * OptionContainer_if577FI with the received composer, sending changed in with its lowest bit set.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import io.element.android.libraries.matrix.ui.components.UserRowKt
import kotlin.jvm.functions.Function2

class RoomDetailsViewLambda6(
    val firstValue: Float,
    val secondValue: Float,
    val content: ComposableLambdaImpl?,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The flags argument is unused, and the result is always Unit.
     */
    override operator fun invoke(composer: Any?, flags: Any?): Any {
        UserRowKt.OptionContainer_if577FI(
            firstValue,
            secondValue,
            content,
            composer as ComposerImpl?,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
            defaults,
        )
        return Unit
    }
}
