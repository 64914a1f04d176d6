/*
 * Replays a RoomPopupItemList call, passing the four flags, the room call state and seven actions
 * in field order, then the composer and both change masks. The first argument must be a
 * ComposerImpl; the second is ignored and Unit is returned.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.google.common.base.Strings
import io.element.android.features.roomcall.api.RoomCallState

class PolPopUpMenuKtExternalSyntheticLambda6(
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val fourthFlag: Boolean,
    @JvmField val firstAction: Function0<*>,
    @JvmField val roomCallState: RoomCallState,
    @JvmField val secondAction: Function0<*>,
    @JvmField val thirdAction: Function0<*>,
    @JvmField val fourthAction: Function0<*>,
    @JvmField val fifthAction: Function0<*>,
    @JvmField val sixthAction: Function0<*>,
    @JvmField val seventhAction: Function0<*>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        // Two masks are kept, and only the first gets its lowest bit set, so changed 0 and
        // changed1 0 go through updateChangedFlags as 1 and 0.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
        Strings.RoomPopupItemList(
            firstFlag, secondFlag, thirdFlag, fourthFlag, firstAction, roomCallState, secondAction, thirdAction,
            fourthAction, fifthAction, sixthAction, seventhAction, composer, updateChangedFlags, updateChangedFlags1,
        )
        return Unit
    }
}
