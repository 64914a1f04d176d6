/*
 * Packs the arguments of one of three composable calls into shared slots, so that one class can
 * act as a restartable (ComposerImpl, Int) function. Each secondary constructor fixes classId and
 * maps its named parameters onto the slots. invoke reads classId, casts the slots back and calls
 * TelegramStyleAvatarExpanded (0), TimelineItemImageView (1) or TimelineItemVideoView (2). A slot
 * such as firstFlag or firstValue therefore means something different for each classId. Both
 * changed-flag words are rebuilt from the stored values on every invoke.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.google.common.math.IntMath
import com.horcrux.svg.ViewBox
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import kotlin.math.MathKt

// Shared holder for three composable calls; classId selects which one runs.
class TelegramStyleAvatarContentLambda private constructor(
    private val classId: Int,
    private val target: Any,
    private val modifier: Modifier?,
    private val firstCallback: (() -> Unit)?,
    private val secondCallback: (() -> Unit)?,
    private val firstFlag: Boolean,
    private val thirdCallback: (() -> Unit)?,
    private val stateValue: Any?,
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val secondFlag: Boolean,
    private val thirdFlag: Boolean,
    private val lastFunction: Function<*>?,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Only the first word gets its lowest bit forced on, so a changedFlags of 4 goes in as 5,
        // while changedFlags1 goes through updateChangedFlags without any OR.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changedFlags1)

        // The primary constructor is private and the three secondary constructors set classId to
        // 1, 2 and 0, so the else branch only ever sees 2. A slot holding the wrong type for its
        // branch throws ClassCastException at its cast.
        when (classId) {
            0 -> {
                // Arguments follow the parameter order of the classId 0 constructor. firstValue
                // and secondValue hold userId and userName as nullable strings, stateValue carries
                // userAvatarUrl without a cast, and lastFunction is cast to ComposableLambdaImpl.
                IntMath.TelegramStyleAvatarExpanded(
                    target as TelegramStyleAvatarState,
                    modifier,
                    firstCallback,
                    secondCallback,
                    firstFlag,
                    thirdCallback,
                    stateValue,
                    firstValue as String?,
                    secondValue as String?,
                    secondFlag,
                    thirdFlag,
                    lastFunction as ComposableLambdaImpl,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags1
                )
            }

            1 -> {
                // Arguments follow the parameter order of the classId 1 constructor, so
                // firstCallback here is onImageLoaded and thirdCallback is onThreadSummaryClick.
                // firstValue, secondValue and lastFunction are cast to non-null function types, so
                // they must hold functions when this branch runs.
                MathKt.TimelineItemImageView(
                    target as TimelineItemImageContent,
                    firstFlag,
                    secondFlag,
                    thirdFlag,
                    stateValue as LocalEventSendState,
                    firstCallback,
                    secondCallback,
                    firstValue as ((Any?) -> Unit?),
                    secondValue as ((Any?) -> Unit?),
                    thirdCallback,
                    lastFunction as ((Any?) -> Unit?),
                    modifier,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags1,
                )
            }

            else -> {
                // Arguments follow the parameter order of the classId 2 constructor. Here
                // firstCallback is onThreadSummaryClick, not the image branch's onImageLoaded, and
                // thirdFlag is areActionsAllowed. The same non-null function casts apply to
                // firstValue, secondValue and lastFunction.
                ViewBox.TimelineItemVideoView(
                    target as TimelineItemVideoContent,
                    firstFlag,
                    firstCallback,
                    secondFlag,
                    stateValue as LocalEventSendState,
                    thirdFlag,
                    secondCallback,
                    thirdCallback,
                    firstValue as ((Any?) -> Unit?),
                    secondValue as ((Any?) -> Unit?),
                    lastFunction as ((Any?) -> Unit?),
                    modifier,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags1,
                )
            }
        }
    }

    /**
     * Image variant: sets classId 1 and stores hasThreadRoot, canShareMedia and canDownloadMedia
     * in firstFlag, secondFlag and thirdFlag, in that order.
     */
    constructor(
        content: TimelineItemImageContent,
        hasThreadRoot: Boolean,
        canShareMedia: Boolean,
        canDownloadMedia: Boolean,
        localSendState: LocalEventSendState,
        onImageLoaded: (() -> Unit)?,
        onClick: (() -> Unit)?,
        onDownloadClick: Function1<*, *>?,
        onLongClick: Function1<*, *>?,
        onThreadSummaryClick: (() -> Unit)?,
        overrideTimestamp: Function1<*, *>?,
        modifier: Modifier?,
        changedFlags: Int,
        changedFlags1: Int
    ) : this(
        classId = 1,
        target = content,
        firstFlag = hasThreadRoot,
        secondFlag = canShareMedia,
        thirdFlag = canDownloadMedia,
        stateValue = localSendState,
        firstCallback = onImageLoaded,
        secondCallback = onClick,
        firstValue = onDownloadClick,
        secondValue = onLongClick,
        thirdCallback = onThreadSummaryClick,
        lastFunction = overrideTimestamp,
        modifier = modifier,
        changedFlags = changedFlags,
        changedFlags1 = changedFlags1
    )

    /**
     * Video variant: sets classId 2. Its mapping differs from the image variant: canDownloadMedia
     * goes in secondFlag instead of thirdFlag, and onThreadSummaryClick goes in firstCallback
     * instead of thirdCallback. Any change here must be matched in the else branch of invoke.
     */
    constructor(
        content: TimelineItemVideoContent,
        hasThreadRoot: Boolean,
        onThreadSummaryClick: (() -> Unit)?,
        canDownloadMedia: Boolean,
        localSendState: LocalEventSendState,
        areActionsAllowed: Boolean,
        onClick: (() -> Unit)?,
        onAudioPlayerClick: (() -> Unit)?,
        onDownloadClick: Function1<*, *>?,
        onLongClick: Function1<*, *>?,
        overrideContentDescription: Function1<*, *>?,
        modifier: Modifier?,
        changedFlags: Int,
        changedFlags1: Int
    ) : this(
        classId = 2,
        target = content,
        firstFlag = hasThreadRoot,
        firstCallback = onThreadSummaryClick,
        secondFlag = canDownloadMedia,
        stateValue = localSendState,
        thirdFlag = areActionsAllowed,
        secondCallback = onClick,
        thirdCallback = onAudioPlayerClick,
        firstValue = onDownloadClick,
        secondValue = onLongClick,
        lastFunction = overrideContentDescription,
        modifier = modifier,
        changedFlags = changedFlags,
        changedFlags1 = changedFlags1
    )

    /**
     * Expanded avatar variant: sets classId 0. Unlike the media variants it takes onAvatarClick as
     * a non-null ComposableLambdaImpl, which the lastFunction cast in invoke relies on.
     */
    constructor(
        telegramStyleAvatarState: TelegramStyleAvatarState,
        modifier: Modifier?,
        onBackClick: (() -> Unit)?,
        onEditClick: (() -> Unit)?,
        isAdmin: Boolean,
        onMsgClick: (() -> Unit)?,
        userAvatarUrl: Any?,
        userId: String?,
        userName: String?,
        isUserOnline: Boolean,
        isSpecialRoom: Boolean,
        onAvatarClick: ComposableLambdaImpl,
        changedFlags: Int,
        changedFlags1: Int
    ) : this(
        classId = 0,
        target = telegramStyleAvatarState,
        firstFlag = isAdmin,
        secondFlag = isUserOnline,
        thirdFlag = isSpecialRoom,
        stateValue = userAvatarUrl,
        firstCallback = onBackClick,
        secondCallback = onEditClick,
        firstValue = userId,
        secondValue = userName,
        thirdCallback = onMsgClick,
        lastFunction = onAvatarClick,
        modifier = modifier,
        changedFlags = changedFlags,
        changedFlags1 = changedFlags1
    )
}
