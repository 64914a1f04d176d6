/*
 * Supplies initial values and one-off actions that need no captured state, chosen by classId. Most
 * branches return a fresh Compose state holder seeded with a default such as false, an empty
 * string, null or a default form. A few return a count of enum entries or an empty factory set
 * instead. Branches 27 and 28 act on the shared currently-playing holder in
 * PlayingBadgeRepository, so their effect depends on the order they run in.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import io.element.android.emojibasebindings.EmojibaseCategory
import io.element.android.features.login.impl.screens.loginpassword.LoginFormState
import io.element.android.features.login.impl.screens.loginpassword.VALID_USERNAME_REGEX
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.di.TimelineItemPresenterFactories
import io.element.android.features.poll.impl.create.PollFormState
import io.element.android.features.poll.impl.history.model.PollHistoryFilter
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.voiceplayer.api.VoiceMessageEvents

// Several capture-less lambdas share this class; classId selects which body runs.
class MessagesPresenterLambda4(
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(LoginFormState.Default)
            2 -> {
                val regex = VALID_USERNAME_REGEX
                Unit
            }
            3 -> mutableStateOf("")
            4 -> mutableStateOf(false)
            5 -> mutableStateOf(false)
            // Uses an int state holder whose starting value, -1, is below any zero-based index.
            6 -> mutableIntStateOf(-1)
            7 -> mutableStateOf("")
            8 -> mutableStateOf(false)
            9 -> mutableStateOf<Any?>(null)
            10 -> mutableStateOf<Any?>(null)
            11 -> mutableStateOf(TimelineSelectionState())
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            // Returns the number of emoji categories rather than a state holder, so this branch
            // yields an Int.
            14 -> EmojibaseCategory.entries.size
            15 -> TimelineItemPresenterFactories(emptyMap())
            16 -> mutableStateOf(PollFormState.Empty)
            17 -> mutableStateOf(false)
            18 -> mutableStateOf(false)
            19 -> mutableStateOf(PollHistoryFilter.ONGOING)
            20 -> PollHistoryFilter.entries.size
            // Throws on every call instead of returning, so a caller of this branch receives an
            // IllegalStateException.
            21 -> throw IllegalStateException("This crash is a test.")
            22 -> mutableStateOf("")
            23 -> mutableStateOf("")
            24 -> mutableStateOf(false)
            25 -> mutableStateOf(false)
            26 -> mutableStateOf(false)
            27 -> {
                // Pauses whatever voice message is currently playing, if any
                val currentPlayingState = PlayingBadgeRepository.currentPlaying.value
                // Each ?. step stops at null, so nothing is sent when nothing is playing or the
                // playing item has no state; otherwise PlayPause goes to its event sink.
                currentPlayingState?.state?.eventSink?.invoke(VoiceMessageEvents.PlayPause)
                Unit
            }
            28 -> {
                // Empties the shared holder, so a later run of branch 27 sends nothing until
                // something starts playing again.
                PlayingBadgeRepository.currentPlaying.value = null
                Unit
            }
            else -> mutableStateOf<Any?>(null)
        }
    }
}
