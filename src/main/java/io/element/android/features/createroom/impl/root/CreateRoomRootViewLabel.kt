/*
 * Provides shared content lambdas for the create room screen, picked by classId. The companion
 * creates exactly one instance for each of the ids 0, 1 and 2, so callers share those instances
 * instead of building their own. Branches 1 and 2 emit a single Text from a string resource and
 * return Unit. Branch 0 returns the value of a helper call built from the error string resource.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.runtime.ComposerImpl
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import coil3.util.BitmapsKt
import io.element.android.libraries.di.AppScope
import ir.lannoren.messenger.R

/**
 * Texts used by the create room screen: [classId] 0 is the start chat error message,
 * 1 the cancel button label and any other value the send button label.
 */
class CreateRoomRootViewLabel(
    val classId: Int,
) : Function3<Any, ComposerImpl, Int, Any> {
    /**
     * The return type is Any, which lets branch 0 return something other than Unit.
     */
    override fun invoke(content: Any, impl: ComposerImpl, intValue: Int): Any {
        when (classId) {
            0 -> {
                return `NalUnitUtil$$ExternalSyntheticOutline0`.m(
                    impl,
                    271191598,
                    R.string.screen_start_chat_error_starting_chat,
                    impl,
                    false,
                )
            }
            1 -> {
                // Both text branches skip when the change bits masked by 0x11 equal 16 and the
                // composer allows skipping.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    AppScope.Text_7emL0lc(
                        BitmapsKt.stringResource(R.string.screen_invite_friends_cancel, impl),
                        null, 0L, null, null, null, 0, false, 0, 0, null, null,
                        impl, 0, 0, 4094,
                    )
                }
                return Unit
            }
            else -> {
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    AppScope.Text_7emL0lc(
                        BitmapsKt.stringResource(R.string.screen_invite_friends_send, impl),
                        null, 0L, null, null, null, 0, false, 0, 0, null, null,
                        impl, 0, 0, 4094,
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Each instance holds only its classId, so one instance serves every caller.
     */
    companion object {
        @JvmField
        val cancelLabel = CreateRoomRootViewLabel(1)

        @JvmField
        val sendLabel = CreateRoomRootViewLabel(2)

        @JvmField
        val errorLabel = CreateRoomRootViewLabel(0)
    }
}
