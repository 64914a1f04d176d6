/*
 * Holds many small state lambdas that each read or write one shared MutableState, with invoke
 * branching on classId. Most branches set the state to true or false, flip a Boolean, or advance
 * an enum or drawing state, and return Unit. The rest are read-only checks over room info,
 * recovery, recorder or poll form state. Each branch casts state.value to the type it expects, so
 * a classId must be paired with a state of the matching type, or the cast fails when the lambda
 * runs.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.element.android.features.createroom.impl.CreateRoomConfig
import io.element.android.features.createroom.impl.configureroom.RoomNameBottomSheetState
import io.element.android.features.messages.impl.attachments.preview.paint.DrawingState
import io.element.android.features.poll.impl.create.PollFormState
import io.element.android.libraries.matrix.api.encryption.RecoveryState
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.ui.media.AvatarAction
import io.element.android.libraries.voicerecorder.api.VoiceRecorderState
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber

// Several lambdas over a single state share this class; classId selects which body runs.
class MessagesPresenterLambda2(
    val state: MutableState<Any?>,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // True when the topic contains the first marker string or contains the second one;
                // a null topic gives false for both checks.
                val topic = (state.value as MatrixRoomInfo).topic
                (topic != null && topic.contains("*1\$^^*&")) ||
                    ((state.value as MatrixRoomInfo).topic?.contains("ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024") == true)
            }
            // Setter branches like this ignore the previous value, so calling one twice has the
            // same effect as calling it once.
            1 -> {
                state.value = true
                Unit
            }
            2 -> {
                // Taking and choosing a photo are always offered, and the remove action only when
                // an avatar uri is set; filterNotNull drops the null slot, so the list has two or
                // three entries.
                val remove = if ((state.value as CreateRoomConfig).avatarUri == null) null else AvatarAction.Remove
                arrayOf(AvatarAction.TakePhoto, AvatarAction.ChoosePhoto, remove).filterNotNull().toImmutableList()
            }
            3 -> {
                state.value = false
                Unit
            }
            4 -> {
                val roomNameBottomSheetState = state.value as RoomNameBottomSheetState
                // Alternates the two sheet modes: EMOJI goes to KEYBOARD, and every other value,
                // KEYBOARD included, goes to EMOJI.
                state.value = when (roomNameBottomSheetState) {
                    RoomNameBottomSheetState.EMOJI -> RoomNameBottomSheetState.KEYBOARD
                    else -> RoomNameBottomSheetState.EMOJI
                }
                Unit
            }
            5 -> {
                // Flips the Boolean in place; a non-Boolean value makes the cast fail.
                state.value = !(state.value as Boolean)
                Unit
            }
            // Only INCOMPLETE counts; every other recovery state gives false.
            6 -> (state.value as RecoveryState) == RecoveryState.INCOMPLETE
            7 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            8 -> {
                state.value = true
                Unit
            }
            // Exact match on the whole topic, so a null topic or one with any extra text gives
            // false.
            9 -> (state.value as MatrixRoomInfo).topic == "123123243543235346443253454324u23423423"
            10 -> {
                state.value = false
                Unit
            }
            11 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            12 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            13 -> {
                state.value = false
                Unit
            }
            14 -> {
                state.value = false
                Unit
            }
            15 -> {
                // Clears every stroke by copying the drawing state with an empty path list,
                // keeping its other fields.
                state.value = (state.value as DrawingState).copy(paths = emptyList())
                Unit
            }
            16 -> {
                // Removes the last stroke; dropLast on an empty path list returns an empty list,
                // so this branch with nothing drawn leaves the state empty instead of failing.
                state.value = (state.value as DrawingState).copy(paths = (state.value as DrawingState).paths.dropLast(1))
                Unit
            }
            17 -> {
                state.value = true
                Unit
            }
            18 -> {
                state.value = false
                Unit
            }
            19 -> {
                state.value = false
                Unit
            }
            20 -> {
                state.value = false
                Unit
            }
            21 -> {
                val topic = (state.value as MatrixRoomInfo).topic
                // Only the first marker is matched as a substring here; the other two strings must
                // equal the whole topic. For example, a topic that merely contains the third
                // string gives true in branch 0 but false in this branch.
                val shouldHideSystemMessages = (topic != null && topic.contains("*1\$^^*&")) ||
                    topic == "123123243543235346443253454324u23423423" ||
                    topic == "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024"
                // Logs the result together with the raw topic at debug level before returning it.
                Timber.d("TimelinePresenter: shouldHideSystemMessages = $shouldHideSystemMessages, topic = '$topic'")
                shouldHideSystemMessages
            }
            22 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            23 -> {
                state.value = true
                Unit
            }
            24 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            25 -> (state.value as VoiceRecorderState) is VoiceRecorderState.Recording
            26 -> {
                state.value = false
                Unit
            }
            27 -> {
                state.value = false
                Unit
            }
            // Returns a new state holder seeded with the current poll form, not the form itself;
            // later writes to that holder leave this state unchanged.
            28 -> mutableStateOf(state.value as PollFormState)
            else -> {
                // A poll can be saved once it has a question and at least two non-blank answers
                val pollFormState = state.value as PollFormState
                // With question "Lunch?" and answers ["Pizza", " "], the blank second answer fails
                // the all check, so the result is false; an empty or single-answer list fails the
                // size check first.
                pollFormState.question.isNotBlank() &&
                    pollFormState.answers.size >= 2 &&
                    pollFormState.answers.all { it.isNotBlank() }
            }
        }
    }
}
