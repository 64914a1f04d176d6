/*
 * Holds one cached composable lambda that passes a check vector, the remove-action string, a
 * padding of 2 and white to StartDMKt's icon composable. When the composer can skip, the whole
 * group is skipped instead.
 */
@file:JvmName("ComposableSingletons\$NetworkContactItemKt")

package io.element.android.features.createroom.impl.components

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import coil3.util.BitmapsKt

import dagger.internal.Preconditions

import io.element.android.libraries.matrix.api.room.StartDMKt

import ir.lannoren.messenger.R

@JvmField
val lambda_1 = ComposableLambdaImpl({ composer: ComposerImpl, i: Int ->
    // Skip recomposition when nothing changed
    if ((i and 3) != 2 || !composer.skipping) {
        composer.startReplaceGroup(-1173433359)
        val vectorResource = Preconditions.vectorResource(R.drawable.ic_compound_check, 6, composer)
        // Closes the replace group opened for the vector load, so the groups stay balanced before
        // the icon is emitted.
        composer.end(false)
        StartDMKt.Icon_ww6aTOc(
            vectorResource,
            BitmapsKt.stringResource(R.string.action_remove, composer),
            OffsetKt.padding_3ABfNKs(Modifier.Companion, 2),
            Color.Companion.White,
            composer,
            3456,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
}, false, -633481153)
