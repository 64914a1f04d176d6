/*
 * Backs many small callbacks with one class: each instance holds a shared MutableState and an id,
 * and invoke casts its one argument to the type that id expects. Depending on the id, it stores
 * the argument or a value built from it in the state, rebuilds the value already there, calls a
 * function held in the state, or returns a dispose effect over the same state. Every branch except
 * 0 and 4 returns Unit. If the argument, or the value in the state, has the wrong type for the
 * branch, a ClassCastException is thrown at the cast.
 */
package com.bumble.appyx.core.integration

import android.widget.EditText
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.TextLayoutResult
import coil.network.HttpException
import coil3.compose.AsyncImagePainter
import io.element.android.features.messages.impl.attachments.preview.paint.DrawingPath
import io.element.android.features.messages.impl.attachments.preview.paint.DrawingState
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryEvents
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState
import io.element.android.features.messages.impl.timeline.components.receipt.bottomsheet.ReadReceiptBottomSheetEvents
import io.element.android.features.messages.impl.timeline.protection.TimelineProtectionEvent
import io.element.android.features.rageshake.api.screenshot.ImageResult
import io.element.android.features.roomdetails.impl.members.SelectedSection
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.auth.qrlogin.QrLoginException
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.ui.room.address.RoomAddressValidity
import kotlinx.collections.immutable.toImmutableList

// Shared lambda body; `id` selects which captured callback runs against `state`.
class NodeHostFunction(
    val state: MutableState<kotlin.Any?>,
    val id: kotlin.Int,
) : (kotlin.Any?) -> kotlin.Any {
    /**
     * Any id outside 0 to 28 reaches the last branch, which expects a Boolean, so a new case needs
     * its own number ahead of that branch.
     */
    override fun invoke(p1: Any?): kotlin.Any {
        when(id) {
            0 -> {
                p1 as DisposableEffectScope
                // Ids 0 and 4 only check that the argument is a scope, then hand the same state to
                // NodeHostDisposeEffect with 0 or 1 as its own selector.
                return NodeHostDisposeEffect(state, 0)
            }
            1 -> {
                val it = p1 as String
                // Ids 1, 3 and 5 overwrite the state with the text as given, so an empty string is
                // stored like any other.
                state.value = it
                return Unit
            }
            2 -> {
                val it = p1 as RoomAddressValidity
                state.value = it
                return Unit
            }
            3 -> {
                val it = p1 as String
                state.value = it
                return Unit
            }
            4 -> {
                p1 as DisposableEffectScope
                return NodeHostDisposeEffect(state, 1)
            }
            5 -> {
                val otpCode = p1 as String
                state.value = otpCode
                return Unit
            }
            6 -> {
                val it = p1 as QrLoginException
                // The login error is wrapped as a failed action, so the state holds
                // AsyncAction.Failure and not the raw exception.
                state.value = AsyncAction.Failure(it)
                return Unit
            }
            7 -> {
                val view = p1 as EditText
                // Ids 7 and 8 keep a reference to the view itself in the state.
                state.value = view
                return Unit
            }
            8 -> {
                val view = p1 as EditText
                state.value = view
                return Unit
            }
            9 -> {
                // Replaces whatever the state held with a one-element list, so Offset(3f, 4f)
                // becomes listOf(Offset(3f, 4f)) and earlier offsets are dropped.
                state.value = listOf<Offset>(p1 as Offset)
                return Unit
            }
            10 -> {
                val it = p1 as Float
                // The state must already hold a DrawingState, and only strokeWidth changes, for
                // example from 4f to 8f.
                state.value = ((state.value as DrawingState)).copy(strokeWidth = it)
                return Unit
            }
            11 -> {
                val path = p1 as DrawingPath
                // Builds a new DrawingState through copy with the path appended to the current
                // paths, so two paths plus one gives three.
                state.value = ((state.value as DrawingState)).copy((state.value as DrawingState).paths + path)
                return Unit
            }
            12 -> {
                val size = p1 as Size
                state.value = size
                return Unit
            }
            13 -> {
                val it = p1 as AsyncData<kotlin.Any?>
                state.value = it
                return Unit
            }
            14 -> {
                p1 as AsyncImagePainter.State
                // Ids 14 to 18 store only whether loading succeeded: true for Success and false
                // for every other painter state.
                state.value = p1 is AsyncImagePainter.State.Success
                return Unit
            }
            15 -> {
                p1 as AsyncImagePainter.State
                state.value = p1 is AsyncImagePainter.State.Success
                return Unit
            }
            16 -> {
                p1 as AsyncImagePainter.State
                state.value = p1 is AsyncImagePainter.State.Success
                return Unit
            }
            17 -> {
                p1 as AsyncImagePainter.State
                state.value = p1 is AsyncImagePainter.State.Success
                return Unit
            }
            18 -> {
                p1 as AsyncImagePainter.State
                state.value = p1 is AsyncImagePainter.State.Success
                return Unit
            }
            19 -> {
                p1 as ReactionSummaryEvents
                when {
                    // ShowReactionSummary becomes a Summary of its selected key, event id and
                    // reactions copied to an immutable list, Clear resets the state to null, and
                    // any other event throws.
                    p1 is ReactionSummaryEvents.ShowReactionSummary -> {
                        state.value = ReactionSummaryState.Summary(
                            p1.selectedKey, p1.eventId,
                            p1.reactions.toImmutableList()
                        )
                    }
                    p1 == ReactionSummaryEvents.Clear -> {
                        state.value = null
                    }
                    else -> throw HttpException()
                }
                return Unit
            }
            20 -> {
                p1 as ReadReceiptBottomSheetEvents
                when {
                    // EventSelected stores its event, Dismiss resets the state to null, and any
                    // other event throws.
                    p1 is ReadReceiptBottomSheetEvents.EventSelected -> {
                        state.value = p1.event
                    }
                    p1 == ReadReceiptBottomSheetEvents.Dismiss -> {
                        state.value = null
                    }
                    else -> throw HttpException()
                }
                return Unit
            }
            21 -> {
                p1 as TimelineProtectionEvent.ShowContent
                if (p1 !is TimelineProtectionEvent.ShowContent) {
                    throw HttpException()
                }
                // Adds the event's id to the set already held, so a null eventId adds nothing and
                // a duplicate id leaves the set unchanged.
                state.value = (state.value as Set<EventId>) + setOfNotNull<EventId>(p1.eventId?.let(::EventId))
                return Unit
            }
            22 -> {
                val error = p1 as Throwable
                // Any Throwable only sets the flag to false; the error is not stored.
                state.value = false
                return Unit
            }
            // Here the state holds a callback and not data: the result is passed to it, and the
            // state itself does not change.
            23 -> {
                val result = p1 as ImageResult
                (state.value as (ImageResult) -> Unit).invoke(result)
                return Unit
            }
            24 -> {
                val it = p1 as SelectedSection
                state.value = it
                return Unit
            }
            // The Unit argument is only checked, and the function held in the state is then run
            // with no arguments.
            25 -> {
                p1 as Unit
                (state.value as () -> Unit).invoke()
                return Unit
            }
            26 -> {
                val it = p1 as RoomAddressValidity
                state.value = it
                return Unit
            }
            27 -> {
                val it = p1 as TextLayoutResult
                state.value = it
                return Unit
            }
            28 -> {
                p1 as AsyncImagePainter.State.Success
                // Only a Success painter state gets past the cast, and it clears the flag to
                // false.
                state.value = false
                return Unit
            }
            else -> {
                val isPopupOpen = p1 as Boolean
                state.value = isPopupOpen
                return Unit
            }
        }
    }
}
