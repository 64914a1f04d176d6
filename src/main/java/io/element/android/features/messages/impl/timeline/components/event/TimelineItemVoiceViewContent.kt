/*
 * Bundles every argument of TimelineItemVoiceView, from voice state and content to callbacks, send
 * state, room, sender and timestamp, in a function object taking a Composer and an Int. Each
 * invoke calls the view again with those same stored values, so the output depends only on what
 * was captured at construction and on the Composer passed in; the Int argument is unused.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents
import io.element.android.libraries.voiceplayer.api.VoiceMessageState

public class TimelineItemVoiceViewContent(
    private val `$state`: VoiceMessageState,
    private val `$content`: TimelineItemVoiceContent,
    private val `$onEvent`: (VoiceMessageEvents) -> Unit,
    private val `$onPlaybackEnded`: () -> Unit,
    private val `$onSeek`: (Long) -> Unit,
    private val `$modifier`: Modifier,
    private val `$sendState`: LocalEventSendState?,
    private val `$roomId`: RoomId?,
    private val `$sentTimeMillis`: Long,
    private val `$senderName`: String?,
    private val `$$changed`: Int,
    private val `$$changedDefault`: Int,
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int): Unit {
        // Sets the lowest bit on the captured flags and passes them through updateChangedFlags;
        // $$changedDefault is forwarded untouched.
        val `$dirty`: Int = updateChangedFlags(`$$changed` or 0x00000001)
        TimelineItemVoiceView(
            `$state`,
            `$content`,
            `$onEvent`,
            `$onPlaybackEnded`,
            `$onSeek`,
            `$modifier`,
            `$sendState`,
            `$roomId`,
            `$sentTimeMillis`,
            `$senderName`,
            p0,
            `$dirty`,
            `$$changedDefault`,
        )
    }
}
