/*
 * Replays one of four timeline or room popup composables from a single captured argument list,
 * chosen by classId. Each public constructor packs its own parameters into the shared subject,
 * flag, action and extra slots in a fixed layout. invoke casts those slots back to the types the
 * chosen call needs, so a constructor and its invoke branch must change together. Invoking
 * requires a ComposerImpl as the first argument, ignores the second and returns Unit.
 */
package io.element.android.features.messages.impl

import androidx.camera.core.Logger
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.google.common.base.Strings
import dagger.internal.Preconditions
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemEventContentWithAttachment
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import org.jsoup.helper.Validate

/**
 * The primary constructor is private, so the three secondary constructors are the only way to set
 * the classId and the slot layout that invoke reads.
 */
class PolPopUpMenuKtExternalSyntheticLambda3 private constructor(
    // Selects which composable this instance recomposes.
    @JvmField val classId: Int,
    @JvmField val subject: Any,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val fourthFlag: Boolean,
    @JvmField val firstAction: Function0<*>,
    @JvmField val secondAction: Function0<*>,
    @JvmField val thirdAction: Function0<*>,
    @JvmField val firstExtra: Any,
    @JvmField val secondExtra: Function<*>,
    @JvmField val fifthFlag: Boolean,
    @JvmField val thirdExtra: Any,
    @JvmField val fourthExtra: Any,
    @JvmField val fifthExtra: Any,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Sets classId to 1; the three callbacks go to firstExtra, secondExtra and fifthExtra, the
     * modifier to thirdExtra and the TimelineItem to fourthExtra, matching the casts in branch 1.
     */
    constructor(
        event: TimelineItem.Event,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        modifier: Modifier,
        fourthFlag: Boolean,
        fifthFlag: Boolean,
        timelineItem: TimelineItem,
        thirdCallback: Function1<*, *>,
        changed: Int,
        changed1: Int,
    ) : this(
        1, event, firstFlag, secondFlag, thirdFlag, fourthFlag, firstAction, secondAction, thirdAction,
        firstCallback, secondCallback, fifthFlag, modifier, timelineItem, thirdCallback, changed, changed1,
    )

    /**
     * Takes classId from the caller: 2 selects the image view and any value other than 0, 1 and 2
     * selects the video view, while 0 or 1 would make invoke cast the attachment to RoomCallState
     * or TimelineItem.Event. The send state goes to firstExtra, the three callbacks to
     * secondExtra, thirdExtra and fourthExtra, and the modifier to fifthExtra.
     */
    constructor(
        attachment: TimelineItemEventContentWithAttachment,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        sendState: LocalEventSendState,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        thirdAction: Function0<*>,
        thirdCallback: Function1<*, *>,
        fourthFlag: Boolean,
        fifthFlag: Boolean,
        modifier: Modifier,
        changed: Int,
        changed1: Int,
        classId: Int,
    ) : this(
        classId, attachment, firstFlag, secondFlag, thirdFlag, fourthFlag, firstAction, secondAction, thirdAction,
        sendState, firstCallback, fifthFlag, secondCallback, thirdCallback, modifier, changed, changed1,
    )

    /**
     * Sets classId to 0; the fourth and fifth actions fill firstExtra and secondExtra, and the
     * sixth to eighth actions fill thirdExtra, fourthExtra and fifthExtra, all read back as
     * Function0 in branch 0.
     */
    constructor(
        roomCallState: RoomCallState,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        fourthAction: Function0<*>,
        fifthAction: Function0<*>,
        fifthFlag: Boolean,
        sixthAction: Function0<*>,
        seventhAction: Function0<*>,
        eighthAction: Function0<*>,
        changed: Int,
        changed1: Int,
    ) : this(
        0, roomCallState, firstFlag, secondFlag, thirdFlag, fourthFlag, firstAction, secondAction, thirdAction,
        fourthAction, fifthAction, fifthFlag, sixthAction, seventhAction, eighthAction, changed, changed1,
    )

    /**
     * The cast happens before dispatch, so a first argument that is not a ComposerImpl throws
     * ClassCastException for every classId.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        when (classId) {
            0 -> {
                // Only the first mask gets its lowest bit set before updateChangedFlags, and
                // changed1 passes through as stored, e.g. changed 8 becomes 9 while changed1 8
                // stays 8; every branch below follows the same pattern.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
                val function = fourthExtra as Function0<*>
                val function1 = fifthExtra as Function0<*>
                Strings.RoomPolPopupMenu(
                    subject as RoomCallState, firstFlag, secondFlag, thirdFlag, fourthFlag, firstAction, secondAction,
                    thirdAction, firstExtra as Function0<*>, secondExtra as Function0<*>, fifthFlag,
                    thirdExtra as Function0<*>, function, function1, composer, updateChangedFlags, updateChangedFlags1,
                )
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
                // The TimelineItem in fourthExtra and the callback in fifthExtra are read into
                // locals, then passed after the two trailing flags, in the order the event
                // constructor received them.
                val item = fourthExtra as TimelineItem
                val function = fifthExtra as Function1<*, *>
                Preconditions.TimelineItemStateEventRow(
                    subject as TimelineItem.Event, firstFlag, secondFlag, thirdFlag, firstAction, secondAction,
                    thirdAction, firstExtra as Function1<*, *>, secondExtra as Function1<*, *>, thirdExtra as Modifier,
                    fourthFlag, fifthFlag, item, function, composer, updateChangedFlags, updateChangedFlags1,
                )
            }
            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
                // fifthFlag and the modifier in fifthExtra are passed last, after fourthFlag,
                // which keeps the trailing order of the attachment constructor's parameters.
                val z = fifthFlag
                val modifier = fifthExtra as Modifier
                Logger.TimelineItemMediaGroupImageView(
                    subject as TimelineItemImageContent, firstFlag, secondFlag, thirdFlag,
                    firstExtra as LocalEventSendState, firstAction, secondAction, secondExtra as Function1<*, *>,
                    thirdExtra as Function1<*, *>, thirdAction, fourthExtra as Function1<*, *>, fourthFlag, z,
                    modifier, composer, updateChangedFlags, updateChangedFlags1,
                )
            }
            else -> {
                // Reached for classId 3 and for any other value not handled above, including
                // negatives, so the subject must be a TimelineItemVideoContent.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
                val z = fifthFlag
                val modifier = fifthExtra as Modifier
                Validate.TimelineItemMediaGroupVideoView(
                    subject as TimelineItemVideoContent, firstFlag, secondFlag, thirdFlag,
                    firstExtra as LocalEventSendState, firstAction, secondAction, secondExtra as Function1<*, *>,
                    thirdExtra as Function1<*, *>, thirdAction, fourthExtra as Function1<*, *>, fourthFlag, z,
                    modifier, composer, updateChangedFlags, updateChangedFlags1,
                )
            }
        }
        return Unit
    }
}
