package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import io.element.android.libraries.matrix.ui.components.UserRowKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Keeps the arguments of one MainActionsSection call so it can be invoked again later with a
 * composer.
 */
class RoomDetailsViewLambda2(
    val state: RoomDetailsState?,
    val firstAction: Function0<*>?,
    val secondAction: Function0<*>?,
    val thirdAction: Function0<*>?,
    val fourthAction: Function0<*>?,
    val changed: Int,
    // Both variants call the same composable.
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The flags argument is ignored. The changed mask gets bit 0 set before the call, so 0 becomes
     * 1 and 4 becomes 5.
     */
    override operator fun invoke(composer: Any?, flags: Any?): Any {
        when (variant) {
            0 -> {
                UserRowKt.MainActionsSection(
                    state,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
            else -> {
                UserRowKt.MainActionsSection(
                    state,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
        }
    }
}
