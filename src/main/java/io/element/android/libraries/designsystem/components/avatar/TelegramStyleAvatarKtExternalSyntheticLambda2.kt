/*
 * Stores every argument of one of three composable calls so that invoke can make the call again
 * with a given composer. Each secondary constructor fixes classId and maps its own parameter list
 * onto the shared fields. invoke casts the fields back to the types its branch needs. For every
 * branch, the stored changed flags get their lowest bit set, and both flag values pass through
 * updateChangedFlags before the call.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.androidutils.ui.ViewKt
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.impl.poll.PollKindKt
import io.element.android.libraries.matrix.ui.components.UserRowKt

/**
 * Recomposition entry shared by the expanded avatar (id 0), the timeline image view (id 1)
 * and the timeline video view (id 2).
 */
class TelegramStyleAvatarKtExternalSyntheticLambda2 private constructor(
    private val classId: Int,
    private val content: Any,
    private val modifier: Modifier,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val firstFlag: Boolean,
    private val onThirdAction: () -> Unit,
    private val stateArgument: Any?,
    private val firstArgument: Any?,
    private val secondArgument: Any?,
    private val secondFlag: Boolean,
    private val thirdFlag: Boolean,
    private val contentLambda: Function<*>,
    private val changed: Int,
    private val default: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Image form (id 1). The send state goes to stateArgument and the two Function1 arguments go
     * to firstArgument and secondArgument. invoke casts them back in the same order, so this
     * mapping and the casts in branch 1 must change together.
     */
    constructor(
        content: TimelineItemImageContent,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        sendState: LocalEventSendState,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        firstArgument: Function1<*, *>,
        secondArgument: Function1<*, *>,
        onThirdAction: () -> Unit,
        contentLambda: Function1<*, *>,
        modifier: Modifier,
        changed: Int,
        default: Int,
    ) : this(
        classId = 1,
        content = content,
        modifier = modifier,
        onFirstAction = onFirstAction,
        onSecondAction = onSecondAction,
        firstFlag = firstFlag,
        onThirdAction = onThirdAction,
        stateArgument = sendState,
        firstArgument = firstArgument,
        secondArgument = secondArgument,
        secondFlag = secondFlag,
        thirdFlag = thirdFlag,
        contentLambda = contentLambda,
        changed = changed,
        default = default,
    )

    /**
     * Video form (id 2). Its parameter order differs from the image form, with onFirstAction
     * second and thirdFlag after the send state, but it fills the same fields. invoke restores the
     * video view's own argument order.
     */
    constructor(
        content: TimelineItemVideoContent,
        firstFlag: Boolean,
        onFirstAction: () -> Unit,
        secondFlag: Boolean,
        sendState: LocalEventSendState,
        thirdFlag: Boolean,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        firstArgument: Function1<*, *>,
        secondArgument: Function1<*, *>,
        contentLambda: Function1<*, *>,
        modifier: Modifier,
        changed: Int,
        default: Int,
    ) : this(
        classId = 2,
        content = content,
        modifier = modifier,
        onFirstAction = onFirstAction,
        onSecondAction = onSecondAction,
        firstFlag = firstFlag,
        onThirdAction = onThirdAction,
        stateArgument = sendState,
        firstArgument = firstArgument,
        secondArgument = secondArgument,
        secondFlag = secondFlag,
        thirdFlag = thirdFlag,
        contentLambda = contentLambda,
        changed = changed,
        default = default,
    )

    /**
     * Avatar form (id 0). userName and lastSeenText are stored in firstArgument and secondArgument
     * and cast back to String? in branch 0, while stateArgument is passed on without any cast.
     */
    constructor(
        state: TelegramStyleAvatarState,
        modifier: Modifier,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        firstFlag: Boolean,
        onThirdAction: () -> Unit,
        stateArgument: Any?,
        userName: String?,
        lastSeenText: String?,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        contentLambda: ComposableLambdaImpl,
        changed: Int,
        default: Int,
    ) : this(
        classId = 0,
        content = state,
        modifier = modifier,
        onFirstAction = onFirstAction,
        onSecondAction = onSecondAction,
        firstFlag = firstFlag,
        onThirdAction = onThirdAction,
        stateArgument = stateArgument,
        firstArgument = userName,
        secondArgument = lastSeenText,
        secondFlag = secondFlag,
        thirdFlag = thirdFlag,
        contentLambda = contentLambda,
        changed = changed,
        default = default,
    )

    /**
     * The composer comes from p1, and p2 is never read; the stored changed and default flags are
     * used instead. A field holding the wrong type for its classId throws ClassCastException at
     * its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                // The lowest bit is set on the stored changed flags before updateChangedFlags,
                // while the default flags are passed through as stored. The other branches repeat
                // both steps.
                val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val defaultFlags = AnchoredGroupPath.updateChangedFlags(default)
                // contentLambda is treated as a ComposableLambdaImpl only in this branch; the
                // other two branches cast it to Function1.
                val statusContent = contentLambda as ComposableLambdaImpl
                UserRowKt.TelegramStyleAvatarExpanded(
                    content as TelegramStyleAvatarState,
                    modifier,
                    onFirstAction,
                    onSecondAction,
                    firstFlag,
                    onThirdAction,
                    stateArgument,
                    firstArgument as String?,
                    secondArgument as String?,
                    secondFlag,
                    thirdFlag,
                    statusContent,
                    composer,
                    changedFlags,
                    defaultFlags
                )
            }

            1 -> {
                val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val defaultFlags = AnchoredGroupPath.updateChangedFlags(default)
                // Function1 casts are unchecked on their parameter types, so a lambda with the
                // wrong argument type fails only when it is called, not here.
                val function = contentLambda as Function1<Any?, Unit>
                ViewKt.TimelineItemImageView(
                    content as TimelineItemImageContent,
                    firstFlag,
                    secondFlag,
                    thirdFlag,
                    stateArgument as LocalEventSendState,
                    onFirstAction,
                    onSecondAction,
                    firstArgument as Function1<Any?, Unit>,
                    secondArgument as Function1<Any?, Unit>,
                    onThirdAction,
                    function,
                    modifier,
                    composer,
                    changedFlags,
                    defaultFlags
                )
            }

            else -> {
                // Every classId other than 0 and 1 lands here, so any such instance makes the
                // video view call.
                val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val defaultFlags = AnchoredGroupPath.updateChangedFlags(default)
                val function = contentLambda as Function1<Any?, Unit>
                PollKindKt.TimelineItemVideoView(
                    content as TimelineItemVideoContent,
                    firstFlag,
                    onFirstAction,
                    secondFlag,
                    stateArgument as LocalEventSendState,
                    thirdFlag,
                    onSecondAction,
                    onThirdAction,
                    firstArgument as Function1<Any?, Unit>,
                    secondArgument as Function1<Any?, Unit>,
                    function,
                    modifier,
                    composer,
                    changedFlags,
                    defaultFlags
                )
            }
        }
        return Unit
    }
}
