/*
 * Computes one derived value from two Compose states, with classId picking the formula: a
 * text-match flag, two Boolean combinations, a playback fraction, or a playback time label. States
 * are read by delegation and cast, so a state of the wrong type throws ClassCastException; the
 * secondary constructor only swaps the two state arguments.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.voiceplayer.impl.VoiceMessagePlayer
import io.sentry.util.FileUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RoomDetailsPresenterLambda(
    private val state: State<*>,
    private val state1: MutableState<*>,
    private val classId: Int,
) : () -> Any? {
    constructor(state1: MutableState<*>, state: State<*>, classId: Int) : this(state, state1, classId)

    override fun invoke(): Any? = when (classId) {
        // True if the last event id or the room topic contains its marker text.
        0 -> {
            val lastEventEventId by state
            val roomInfo by state1
            (lastEventEventId as String?)?.contains("*1$^^*&") == true ||
            (roomInfo as MatrixRoomInfo).let { info ->
                info.topic?.contains("ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024") == true
            }
        }
        1 -> {
            val isRoomAlive by state
            val isMember by state1
            isRoomAlive as Boolean && isMember as Boolean
        }
        2 -> {
            val canInvite by state1
            val isAdmin by state
            canInvite as Boolean || isAdmin as Boolean
        }
        // Position 30000 over duration 60000 gives 0.5; a zero duration yields Infinity or NaN,
        // not an exception.
        3 -> {
            val duration by state
            val playerState by state1
            (playerState as VoiceMessagePlayer.State).currentPosition.toFloat() /
                (duration as Number).toLong()
        }
        else -> {
            val duration by state
            val playerState by state1
            val playerState_ = playerState as VoiceMessagePlayer.State
            // Uses the live position while playing, else any non-zero position, else the full
            // duration; for example, an unplayed clip with duration 90000 shows 90000 ms.
            val ms = if (playerState_.isReady && !playerState_.isEnded) {
                playerState_.currentPosition
            } else if (playerState_.currentPosition > 0) {
                playerState_.currentPosition
            } else {
                duration as Number
            }.toLong()
            FileUtils.formatShort(ms.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
