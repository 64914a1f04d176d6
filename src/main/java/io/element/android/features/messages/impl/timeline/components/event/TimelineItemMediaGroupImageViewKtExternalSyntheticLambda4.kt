/*
 * Holds the arguments for one media group cell and, when Compose calls it with a composer, repeats
 * the call to either the image view or the video view with the same values. The choice rests only
 * on `$r8$classId`: 0 runs TimelineItemMediaGroupImageView, and every other value runs
 * TimelineItemMediaGroupVideoView.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemEventContentWithAttachment
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.matrix.api.room.StartDMKt
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState

/**
 * Every field is passed on unchanged and in the same position. `f$0` must match the branch that
 * runs: it is cast to TimelineItemImageContent for 0 and to TimelineItemVideoContent otherwise,
 * and a mismatch throws ClassCastException.
 */
class `TimelineItemMediaGroupImageViewKt$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: TimelineItemEventContentWithAttachment,
    @JvmField val `f$1`: Boolean,
    @JvmField val `f$2`: Boolean,
    @JvmField val `f$3`: Boolean,
    @JvmField val `f$4`: LocalEventSendState?,
    @JvmField val `f$5`: Function0<*>?,
    @JvmField val `f$6`: Function0<*>?,
    @JvmField val `f$7`: Function1<*, *>?,
    @JvmField val `f$8`: Function1<*, *>?,
    @JvmField val `f$9`: Function0<*>?,
    @JvmField val `f$10`: Function1<*, *>?,
    @JvmField val `f$11`: Boolean,
    @JvmField val `f$12`: Boolean,
    @JvmField val `f$13`: Modifier?,
    @JvmField val `f$14`: Int,
    @JvmField val `f$15`: Int,
    @JvmField val `$r8$classId`: Int
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * The changedFlags argument is never read. The two flag words passed on come only from `f$14`
     * and `f$15`.
     */
    override fun invoke(composer: ComposerImpl, changedFlags: Int) {
        when (`$r8$classId`) {
            0 -> {
                // The lowest bit of `f$14` is set before it goes through updateChangedFlags, so
                // the first flag word always has that bit on. For example, `f$14` = 6 becomes 7.
                // `f$15` goes through as is.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(`f$14` or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(`f$15`)
                StartDMKt.TimelineItemMediaGroupImageView(`f$0` as TimelineItemImageContent, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, composer, updateChangedFlags, updateChangedFlags1)
            }
            else -> {
                // Flags are prepared the same way as in the image branch, so both views receive
                // them in the same form.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(`f$14` or 1)
                val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(`f$15`)
                MessagesViewKt.TimelineItemMediaGroupVideoView(`f$0` as TimelineItemVideoContent, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, composer, updateChangedFlags, updateChangedFlags1)
            }
        }
    }
}
