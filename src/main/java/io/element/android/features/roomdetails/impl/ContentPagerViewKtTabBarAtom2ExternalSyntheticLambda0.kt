/*
 * Tab click handler: each call starts a new coroutine in the captured scope. Its block is built
 * from the pager state and tab index, and the block's class depends on classId.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.pager.DefaultPagerState
import io.element.android.features.messages.impl.timeline.components.customreaction.EmojiPickerKtEmojiPicker111111
import io.element.android.features.roomlist.impl.search.RoomListSearchViewKtRoomListSearchContent2121111
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.internal.ContextScope

// Launches the coroutine that moves the pager to the selected tab; classId selects the screen.
class ContentPagerViewKtTabBarAtom2ExternalSyntheticLambda0(
    val scope: ContextScope,
    val pagerState: DefaultPagerState,
    val index: Int,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val block = ContentPagerViewKtTabBarAtom21211(pagerState, index, null)
                // launch returns at once and the block runs later in the scope, so repeated clicks
                // each start their own coroutine.
                JobKt.`launch$default`(scope, null, null, block, 3)
                return Unit
            }
            1 -> {
                val block = EmojiPickerKtEmojiPicker111111(pagerState, index, null)
                JobKt.`launch$default`(scope, null, null, block, 3)
                return Unit
            }
            else -> {
                val block = RoomListSearchViewKtRoomListSearchContent2121111(pagerState, index, null)
                JobKt.`launch$default`(scope, null, null, block, 3)
                return Unit
            }
        }
    }
}
