/*
 * Derives one value from two untyped MutableStates per invoke, with classId choosing the
 * combination. Each branch casts both values to the types it needs, so the two states must be
 * passed in the order the branch reads them. Most branches return a Boolean flag, while two return
 * a replacement state object. Any classId other than 0 to 6 falls to a final branch that checks
 * backup and recovery states.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.features.createroom.impl.joinbyaddress.RoomAddressState
import io.element.android.features.knockrequests.impl.data.KnockRequestPermissions
import io.element.android.features.messages.impl.timeline.protection.ProtectionState
import io.element.android.features.poll.impl.create.PollFormState
import io.element.android.features.poll.impl.history.model.PollHistoryItems
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.encryption.BackupState
import io.element.android.libraries.matrix.api.encryption.RecoveryState
import io.element.android.libraries.matrix.api.roomlist.RoomList
import io.element.android.libraries.matrix.api.timeline.Timeline
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableSet

/**
 * Zero-argument lambdas deriving a value from two [MutableState]s, selected by [classId].
 */
class RoomListPresenterStateLambda2(private val state : MutableState<Any?>, private val otherState : MutableState<Any?>, val classId : Int) : Function0<Any?> {
  override fun invoke(): Any? {
    // The final branch is true when backup is UNKNOWN or recovery is DISABLED or INCOMPLETE.
    return when (classId) {
                                     
    
    
    // True while the room list is NotLoaded or the other data is still Loading, so either source
    // alone keeps it true.
    0 -> { 
        (
        (state.value as RoomList.LoadingState) == RoomList.LoadingState.NotLoaded || (otherState.value as AsyncData<*>) is AsyncData.Loading
    ) }
                        
                            1 -> { 
        // When the flag is false and no room was found, the address state collapses to Unknown.
        // With the flag true, or with RoomFound, the second state passes through unchanged.
        if ((
        !(state.value as Boolean)
    ) && (
        !((otherState.value as RoomAddressState) is RoomAddressState.RoomFound)
    )) RoomAddressState.Unknown else ((
        (otherState.value as RoomAddressState)
    ))
    }
                        
                            // Needs both the permission to handle requests and at least one entry
                            // in the list; an empty list gives false.
                            2 -> { 
        (
        (state.value as KnockRequestPermissions).canHandle && (
        !(
        (otherState.value as ImmutableList<*>).isEmpty()
    )
    ))
    }
                        
                            3 -> { 
        // A true flag restricts rendering to an immutable copy of the given set; false renders
        // everything.
        if ((
        (state.value as Boolean)
    )) ProtectionState.RenderOnly((otherState.value as Set<*>).toImmutableSet()) else ProtectionState.RenderAll
    }
                        
                            // Compares by equals, so true means the current form differs from the
                            // other one.
                            4 -> { 
        (
        (state.value as PollFormState) != (otherState.value as PollFormState)
    ) }
                        
                            // True when the history has no items or pagination is in progress.
                            5 -> { 
        ((
        (state.value as PollHistoryItems).size == 0
    ) || (
        (otherState.value as Timeline.PaginationStatus).isPaginating
    ))
    }
                        
                            // True only for the pair false then true; any other combination gives
                            // false.
                            6 -> { 
        (!(
        (state.value as Boolean)
    ) && (
        (otherState.value as Boolean)
    ))
    }
                        
                            else -> {
            (((
        listOf(BackupState.UNKNOWN).contains((state.value as BackupState))
    )) || (
        listOf(RecoveryState.DISABLED, RecoveryState.INCOMPLETE).contains((otherState.value as RecoveryState))
    ))
        }
                            }
  }
}
