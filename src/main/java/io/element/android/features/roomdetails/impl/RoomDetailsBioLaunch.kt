/*
 * Starts the bio fetch only for a DM whose member is known. It reads both states when invoked and
 * runs the fetch on Dispatchers.IO, so the result arrives later through userBio.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.element.android.libraries.matrix.api.room.RoomMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RoomDetailsBioLaunch(
    private val scope: CoroutineScope,
    private val dmMember: State<RoomMember?>,
    private val isDm: MutableState<Boolean>,
    private val presenter: RoomDetailsPresenter,
    private val userBio: MutableState<String?>
) {
    operator fun invoke() {
        // The member is read once so the coroutine uses the same non-null value checked here.
        val member = dmMember.value
        if (isDm.value && member != null) {
            scope.launch(Dispatchers.IO) {
                RoomDetailsBioFetch(presenter, member, userBio).fetch()
            }
        }
    }
}
