/*
 * Serves many small state readers and writers from one Function0 class, picking the behaviour by
 * classId on each invoke. The wrapped MutableState is untyped, so each branch casts its value to
 * the type it expects. Where a branch uses an unchecked cast, a mismatch between classId and the
 * held value throws ClassCastException. Reading branches return a value derived from the state,
 * such as a room count check, poll answers, room info fields or avatar actions. Writing branches
 * assign a constant or a toggle and return Unit.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.features.poll.impl.create.Answer
import io.element.android.features.poll.impl.create.PollFormState
import io.element.android.features.roomdetails.impl.members.SelectedSection
import io.element.android.libraries.androidutils.ui.activeRoomMembers
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.roomlist.RoomList
import io.element.android.libraries.matrix.ui.media.AvatarAction
import kotlinx.collections.immutable.toImmutableList

/**
 * Zero-argument lambdas reading or updating a single [MutableState], selected by [classId].
 */
class RoomListPresenterStateLambda1(private val state : MutableState<Any?>, val classId 
: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    // These actions are resolved before dispatch but only branches 5 and 20 use them.
    val choosePhoto = AvatarAction.ChoosePhoto
                                       
    val takePhoto = AvatarAction.TakePhoto
                                        
    val remove = AvatarAction.Remove
                                                         
        // The branch's last expression is the result, so assignment branches yield Unit to the
        // caller.
        return when (classId) {
                                     
    
    
    // The safe cast makes any non-Loaded state give false instead of throwing; only Loaded with
    // exactly 0 rooms gives true.
    0 -> { 
        (state.value as? RoomList.LoadingState.Loaded)?.numberOfRooms == 0
    }
                        
                            // True up to 19 answers, so one more may be added; at 20 it turns
                            // false.
                            1 -> { 
        (state.value as PollFormState).answers.size < 20
    }
                        
                            2 -> { 
        // With three answers each is rebuilt as removable; with two, none is, so the form never
        // drops below two.
        val answers = (state.value as PollFormState).answers
        // An answer can only be removed while more than two remain.
        answers.map { Answer(it, answers.size > 2) }.toImmutableList()
    }
                        
                            3 -> { 
        state.value = null 
    }
                        
                            4 -> { 
        state.value = null 
    }
                        
                            5 -> { 
              // A null value yields just take and choose; any non-null value, such as a current
              // avatar, appends remove as a third action.
              listOf(takePhoto, choosePhoto, if (state.value == null) null else remove).filterNotNull().toImmutableList()
    }
                        
                            6 -> { 
        state.value = false 
    }
                        
                            7 -> { 
        state.value = true 
    }
                        
                            8 -> { 
        state.value = false 
    }
                        
                            9 -> { 
        state.value = true 
    }
                        
                            10 -> { 
        (state.value as MatrixRoomInfo).avatarUrl
    }
                        
                            // A null name becomes an empty string, and surrounding whitespace is
                            // dropped, so "  Lobby " gives "Lobby".
                            11 -> { 
        (state.value as MatrixRoomInfo).name?.trim().orEmpty()
    }
                        
                            12 -> { 
        (state.value as MatrixRoomInfo).topic
    }
                        
                            13 -> { 
        (state.value as MatrixRoomInfo).isFavorite
    }
                        
                            14 -> { 
        (state.value as MatrixRoomInfo).joinRule
    }
                        
                            15 -> { 
        (state.value as MatrixRoomInfo).pinnedEventIds.size
    }
                        
                            // An unknown encryption status is reported as false rather than null.
                            16 -> { 
        (state.value as MatrixRoomInfo).isEncrypted ?: false
    }
                        
                            // Counts invited members alongside joined ones, e.g. 5 joined and 2
                            // invited give 7.
                            17 -> { 
        (state.value as MatrixRoomInfo).joinedMembersCount + (state.value as MatrixRoomInfo).invitedMembersCount
    }
                        
                            18 -> { 
        // Flips the held Boolean; a null or non-Boolean value throws on the cast.
        state.value = !(state.value as Boolean) 
    }
                        
                            19 -> { 
        state.value = false 
    }
                        
                            20 -> { 
              listOf(takePhoto, choosePhoto, if (state.value == null) null else remove).filterNotNull().toImmutableList()
    }
                        
                            21 -> { 
        state.value = false 
    }
                        
                            22 -> { 
        state.value = SelectedSection.MEMBERS 
    }
                        
                            // Reduces the members state to a list of user ids in the order
                            // activeRoomMembers returns.
                            23 -> { 
        (state.value as MatrixRoomMembersState).activeRoomMembers().map { it.userId }
    }
                        
                            // An is-check rather than a cast, so any other menu state returns
                            // false without throwing.
                            24 -> { 
        (
        state.value is RoomListState.ContextMenu.Shown
    ) }
                        
                            25 -> { 
        state.value = true 
    }
                        
                            26 -> { 
        state.value = false 
    }
                        
                            27 -> { 
        state.value = false 
    }
                        
                            28 -> { 
        state.value = true 
    }
                        
                            else -> {
            // Every classId outside 0 to 28 lands here and sets the state to true.
            state.value = true
        }
                            }
  }
}
