/*
 * Turns a user id into a room details event and sends it through the state's eventSink, so ban and
 * kick requests both go to the same sink function.
 */
package io.element.android.features.roomdetails.impl

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.features.roomdetails.impl.RoomDetailsEvent.BanUser
import io.element.android.features.roomdetails.impl.RoomDetailsEvent.KickUser

// classId 0 bans the user, any other value kicks them.
class ContentPagerViewKtRoomContentPager1221(
    val room: RoomDetailsState,
    val classId: Int,
) : (UserId) -> Unit {
    /**
     * A new event object is built on each call.
     */
    override fun invoke(userId: UserId) {
        when (classId) {
            0 -> {
                val user = BanUser(userId)
                room.eventSink.invoke(user)
            }
            else -> {
                val user = KickUser(userId)
                room.eventSink.invoke(user)
            }
        }
    }
}
