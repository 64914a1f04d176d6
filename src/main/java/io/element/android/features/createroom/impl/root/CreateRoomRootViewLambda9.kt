/*
 * Holds two small composable objects. One draws the localized cancel label inside a button's
 * RowScope, and the other turns a failed chat start into a fixed error string.
 */
package io.element.android.features.createroom.impl.root

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.lannoren.messenger.R

class CreateRoomRootViewLambda9 {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Text(stringResource(R.string.screen_invite_friends_cancel))
    }
    companion object{
        /**
         * Returns a new instance on each call, with no caching.
         */
        fun lambdaInstance() = CreateRoomRootViewLambda9()
    }
}

// Error message shown when starting a chat fails.
class CreateRoomRootViewStartChatErrorLambda {
    /**
     * The error argument is ignored, so every failure yields the same text.
     */
    @Composable
    operator fun invoke(
        error: Throwable,
    ): String = stringResource(R.string.screen_start_chat_error_starting_chat)
}
