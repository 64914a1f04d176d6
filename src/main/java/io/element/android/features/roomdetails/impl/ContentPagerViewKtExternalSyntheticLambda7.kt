/*
 * The bodies fall into two kinds. Some write false, true or null to the state, or flip a Boolean.
 * Others only read it and derive a value: checks on the poll form, its answer list, the avatar
 * action list, or single fields of the room info. Each branch casts the state to its own type, so
 * the state passed in must hold the type that its classId expects.
 */
package io.element.android.features.roomdetails.impl

import android.net.Uri
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import io.element.android.features.poll.impl.create.Answer
import io.element.android.features.poll.impl.create.PollFormState
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.ui.media.AvatarAction
import io.sentry.util.Objects

// Shared lambda over one MutableState; classId selects the body.
class ContentPagerViewKtExternalSyntheticLambda7(
    val state: MutableState<*>,
    val classId: Int,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val unit = Unit
        val mutableState = state as MutableState<Any?>
        when (classId) {
            0 -> {
                mutableState.value = false
                return unit
            }
            1 -> {
                mutableState.value = false
                return unit
            }
            2 -> {
                mutableState.value = false
                return unit
            }
            // Wraps the current form in a new state object built with
            // NeverEqualPolicy.`INSTANCE$3`, instead of returning the form itself.
            3 -> return AnchoredGroupPath.mutableStateOf(mutableState.value as PollFormState, NeverEqualPolicy.`INSTANCE$3`)
            4 -> {
                // A poll can be saved with a question and at least two answers, none of them blank.
                val value = mutableState.value as PollFormState
                // Example: the question "Lunch?" with answers "Yes" and " " gives false because
                // one answer is blank. A question made only of spaces also gives false.
                return !value.question.isBlank() &&
                    value.answers.size >= 2 &&
                    value.answers.none { it.isBlank() }
            }
            // This is true while there are fewer than 20 answers: 19 answers give true and 20 give
            // false.
            5 -> return (mutableState.value as PollFormState).answers.size < 20
            6 -> {
                val value = mutableState.value as PollFormState
                // Every answer gets the same flag, which is true only when there are more than two
                // answers. Three answers all get true; two answers both get false.
                val answers = value.answers.map { answer -> Answer(answer, value.answers.size > 2) }
                return Objects.toImmutableList(answers)
            }
            7 -> {
                mutableState.value = null
                return unit
            }
            8 -> {
                mutableState.value = false
                return unit
            }
            9 -> {
                mutableState.value = null
                return unit
            }
            10 -> {
                mutableState.value = false
                return unit
            }
            11 -> {
                mutableState.value = true
                return unit
            }
            12 -> {
                // Flips a Boolean state; if the state holds null, the cast to Boolean throws.
                mutableState.value = !(mutableState.value as Boolean)
                return unit
            }
            13 -> {
                mutableState.value = !(mutableState.value as Boolean)
                return unit
            }
            14 -> {
                // Remove is offered only while the state holds a Uri, and the list order is
                // TakePhoto, ChoosePhoto, then Remove.
                val remove = if (mutableState.value as Uri? != null) AvatarAction.Remove else null
                return Objects.toImmutableList(
                    listOfNotNull(AvatarAction.TakePhoto, AvatarAction.ChoosePhoto, remove)
                )
            }
            15 -> {
                mutableState.value = false
                return unit
            }
            16 -> {
                mutableState.value = true
                return unit
            }
            17 -> {
                mutableState.value = true
                return unit
            }
            18 -> return (mutableState.value as MatrixRoomInfo).avatarUrl
            // The member count adds joined and invited members, so 10 joined and 3 invited give
            // 13.
            19 -> return (mutableState.value as MatrixRoomInfo).joinedMembersCount +
                (mutableState.value as MatrixRoomInfo).invitedMembersCount
            // The name is trimmed, and a null name gives an empty string.
            20 -> return (mutableState.value as MatrixRoomInfo).name?.trim() ?: ""
            21 -> return (mutableState.value as MatrixRoomInfo).topic
            22 -> return (mutableState.value as MatrixRoomInfo).isFavorite
            23 -> return (mutableState.value as MatrixRoomInfo).joinRule
            24 -> return (mutableState.value as MatrixRoomInfo).pinnedEventIds.size
            // This compares with true, so a null isEncrypted reads as false.
            25 -> return (mutableState.value as MatrixRoomInfo).isEncrypted == true
            26 -> {
                mutableState.value = false
                return unit
            }
            27 -> {
                mutableState.value = !(mutableState.value as Boolean)
                return unit
            }
            28 -> {
                mutableState.value = false
                return unit
            }
            else -> {
                mutableState.value = true
                return unit
            }
        }
    }
}
