/*
 * Stores the arguments of one of four composables, each taking two booleans and three other
 * values, so that it can be called again with a new composer. Two constructors fix classId, at 2
 * for a checkable user row and 3 for a gallery image grid. The third constructor takes classId
 * from the caller. The constructors shuffle their parameters into firstArgument, secondArgument
 * and thirdArgument, so that invoke can cast each slot back in the order the chosen composable
 * expects.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import coil3.util.LifecyclesKt
import io.element.android.libraries.matrix.ui.components.CheckableUserRowData
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryState
import io.sentry.util.Objects
import kotlin.io.CloseableKt
import kotlinx.collections.immutable.ImmutableList

// Shared restart lambda; classId selects which composable is recomposed.
class ContentPagerViewKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * 0 is MediaGalleryTab, 1 is MediaActionsDropdownMenu, 2 is CheckableUserRow, and any other
     * value is MediaGalleryImages.
     */
    val classId: Int
    val firstFlag: Boolean
    val thirdArgument: Any?
    val firstArgument: Any?
    val secondArgument: Any?
    val secondFlag: Boolean
    val changed: Int

    /**
     * The callback goes into thirdArgument, the row data into firstArgument and the modifier into
     * secondArgument, matching the casts in branch 2.
     */
    constructor(
        firstFlag: Boolean,
        function: Function1<*, *>,
        data: CheckableUserRowData,
        modifier: Modifier,
        secondFlag: Boolean,
        changed: Int,
    ) {
        this.classId = 2
        this.firstFlag = firstFlag
        this.thirdArgument = function
        this.firstArgument = data
        this.secondArgument = modifier
        this.secondFlag = secondFlag
        this.changed = changed
    }

    /**
     * This constructor is used for classId 0 and 1. For 0 the slots must hold a mode, a gallery
     * state and a callback; for 1 they must hold two actions and a modifier, or the casts in
     * invoke fail.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstArgument: Any?,
        secondArgument: Any?,
        thirdArgument: Any?,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
        this.thirdArgument = thirdArgument
        this.changed = changed
    }

    /**
     * The list goes to firstArgument, the first callback to thirdArgument and the second to
     * secondArgument. The last branch passes them back in the order list, thirdArgument,
     * secondArgument.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        list: ImmutableList<*>,
        function: Function1<*, *>,
        function1: Function1<*, *>,
        changed: Int,
    ) {
        this.classId = 3
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.firstArgument = list
        this.thirdArgument = function
        this.secondArgument = function1
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The lowest bit of changed is set before conversion, so 4 becomes 5.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ContentPagerViewKt.MediaGalleryTab(
                    firstFlag,
                    secondFlag,
                    firstArgument as MediaGalleryMode,
                    secondArgument as MediaGalleryState,
                    thirdArgument as Function1<*, *>,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                LifecyclesKt.MediaActionsDropdownMenu(
                    firstFlag,
                    secondFlag,
                    firstArgument as Function0<*>,
                    secondArgument as Function0<*>,
                    thirdArgument as Modifier,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // CheckableUserRow gets the two flags at both ends of its argument list, the
                // callback second and the row data third.
                CloseableKt.CheckableUserRow(
                    firstFlag,
                    thirdArgument as Function1<*, *>,
                    firstArgument as CheckableUserRowData,
                    secondArgument as Modifier,
                    secondFlag,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                Objects.MediaGalleryImages(
                    firstFlag,
                    secondFlag,
                    firstArgument as ImmutableList<*>,
                    thirdArgument as Function1<*, *>,
                    secondArgument as Function1<*, *>,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
        }
    }
}
