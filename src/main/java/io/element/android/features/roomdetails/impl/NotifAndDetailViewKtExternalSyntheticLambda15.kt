/*
 * Binds up to four arguments and two flag Ints to one of eight composables, chosen by classId, so
 * the call can be made later through a plain two-argument function. Three public constructors set
 * classId to 3, 5 or 6 and store their arguments in an order that invoke undoes. The fourth takes
 * classId from the caller. On each invoke the first argument is cast to ComposerImpl and every
 * stored argument is cast back to the type its target expects; changed, with its lowest bit set,
 * goes through AnchoredGroupPath.updateChangedFlags, and defaultFlags is passed on as is. A stored
 * value of the wrong type fails with ClassCastException at invoke time, not at construction.
 */
package io.element.android.features.roomdetails.impl

import android.net.Uri
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.sqlite.SQLite
import coil3.size.DimensionKt
import coil3.util.DrawableUtils
import coil3.util.LifecyclesKt
import com.facebook.soloader.SysUtil
import io.element.android.libraries.designsystem.components.AnnouncementType
import io.element.android.libraries.designsystem.components.BigIcon
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.ui.messages.sender.SenderNameMode
import org.jsoup.Jsoup
import org.jsoup.helper.Validate

/**
 * classId picks the branch of invoke. arg0 to arg3 are held as Any? and cast only when invoke
 * runs, so the slot each value is stored in must match the slot its branch reads.
 */
class NotifAndDetailViewKtExternalSyntheticLambda15 private constructor(
    val classId: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val changed: Int,
    val defaultFlags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores button in arg2 and page in arg3, the reverse of the parameter order. Branch 3 reads
     * arg3 before arg2, so OnBoardingPage still receives page before button.
     */
    constructor(
        modifier: Modifier,
        horizontalAlignment: Alignment.Horizontal,
        page: Function2<Composer?, Int, Unit>,
        button: Function2<Composer?, Int, Unit>,
        changed: Int,
        defaultFlags: Int
    ) : this(3, modifier, horizontalAlignment, button, page, changed, defaultFlags)

    /**
     * Puts contentDescription first, in arg0, and moves data, modifier and size to arg1 to arg3.
     * Branch 5 reads arg1, arg2, arg0, arg3, so Avatar_IColEu4 gets data, modifier,
     * contentDescription and size in that order.
     */
    constructor(
        data: AvatarData,
        modifier: Modifier?,
        contentDescription: String?,
        size: Dp?,
        changed: Int,
        defaultFlags: Int
    ) : this(5, contentDescription, data, modifier, size, changed, defaultFlags)

    /**
     * The only constructor that lets the caller choose classId, so it is the only way into
     * branches 0, 1, 2, 4 and the fallback. value0 must be Comparable, which both String and Uri
     * are; those are the types those branches read from arg0.
     */
    constructor(
        value0: Comparable<*>,
        value1: Any?,
        value2: Any?,
        value3: Any?,
        changed: Int,
        defaultFlags: Int,
        classId: Int
    ) : this(classId, value0, value1, value2, value3, changed, defaultFlags)

    /**
     * Stores modifier, shape, function0 and composableLambdaImpl in arg0 to arg3. Branch 6 reads
     * arg2 first, so the click function leads the argument list of GradientFloatingActionButton.
     */
    constructor(
        function0: Function0<Unit>,
        modifier: Modifier?,
        shape: Shape?,
        composableLambdaImpl: ComposableLambdaImpl,
        changed: Int,
        defaultFlags: Int
    ) : this(6, modifier, shape, function0, composableLambdaImpl, changed, defaultFlags)

    /**
     * Every branch ends in the same return of Unit; the result of the target composable is not
     * used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                // Each branch passes changed or 1 to updateChangedFlags. A captured changed of 4
                // becomes 5 before the call; a changed of 5 stays 5.
                Validate.SectionTemplate(
                    arg0 as String?,
                    arg1 as String?,
                    arg2 as () -> Unit,
                    arg3 as Function2<Composer?, Int, Unit>,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            1 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                // Branch 1 needs arg0 to be a Uri or null and arg1 to be a function that takes a
                // Uri. Otherwise the cast throws here.
                DimensionKt.ImageDrawingScreen(
                    arg0 as Uri?,
                    arg1 as (Uri) -> Unit,
                    arg2 as () -> Unit,
                    arg3 as Modifier?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            2 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                SysUtil.IconTitleSubtitleMolecule(
                    arg0 as String?,
                    arg1 as String?,
                    arg2 as BigIcon.Style,
                    arg3 as Modifier?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            3 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                DimensionKt.OnBoardingPage(
                    arg0 as Modifier?,
                    arg1 as Alignment.Horizontal?,
                    arg3 as Function2<Composer?, Int, Unit>?,
                    arg2 as Function2<Composer?, Int, Unit>?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            4 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                LifecyclesKt.Announcement(
                    arg0 as String?,
                    arg1 as String?,
                    arg2 as AnnouncementType,
                    arg3 as Modifier?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            5 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                SQLite.Avatar_IColEu4(
                    arg1 as AvatarData,
                    arg2 as Modifier?,
                    arg0 as String?,
                    arg3 as Dp?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            6 -> {
                val composer = p1 as ComposerImpl
                p2 as Int
                DrawableUtils.GradientFloatingActionButton(
                    arg2 as Function0<Unit>,
                    arg0 as Modifier?,
                    arg1 as Shape?,
                    arg3 as ComposableLambdaImpl,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }

            else -> {
                // Every classId not matched above reaches this branch, including negatives and
                // values above 6. A bad classId therefore shows up as a ClassCastException here
                // rather than as an unhandled case.
                val composer = p1 as ComposerImpl
                p2 as Int
                Jsoup.SenderName_00Chok4(
                    arg0 as String?,
                    arg1 as ProfileTimelineDetails,
                    arg2 as SenderNameMode,
                    arg3 as Modifier?,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                    defaultFlags
                )
            }
        }
        return Unit
    }
}
