/*
 * Holds two cached row-scoped composable lambdas, one rendering the agree-button string and one
 * the not-now string, each passing null, zero or false for the other text parameters.
 */
@file:JvmName("ComposableSingletons\$NetworkContactsListViewKt")

package io.element.android.features.createroom.impl.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl

import coil3.util.BitmapsKt

import io.element.android.libraries.di.AppScope

import ir.lannoren.messenger.R

// Content of the agree button
@JvmField
val lambda_1 = ComposableLambdaImpl({ scope: RowScope, composer: ComposerImpl, i: Int ->
    if ((i and 0x11) == 16 && composer.skipping) {
        // Taken only when the masked bits equal 16 and the composer is skipping; any other value,
        // such as 0, renders the text.
        composer.skipToGroupEnd()
    } else {
        AppScope.Text_7emL0lc(
            BitmapsKt.stringResource(R.string.agree_button, composer), null, 0L, null,
            null, null, 0, false, 0, 0, null, null, composer, 0, 0, 4094
        )
    }
}, false, -542243172)

// Content of the "not now" outlined button
@JvmField
val lambda_2 = ComposableLambdaImpl({ scope: RowScope, composer: ComposerImpl, i: Int ->
    if ((i and 0x11) == 16 && composer.skipping) {
        // Same skip test as the agree content; the two lambdas differ only in their string and
        // group key.
        composer.skipToGroupEnd()
    } else {
        AppScope.Text_7emL0lc(
            BitmapsKt.stringResource(R.string.action_not_now, composer), null, 0L, null,
            null, null, 0, false, 0, 0, null, null, composer, 0, 0, 4094
        )
    }
}, false, -882221282)
