/*
 * Holds one cached composable lambda with a ColumnScope receiver that emits no UI; it only skips
 * its group when the changed flags report no change and the composer is skipping.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$RoomListContentViewKt` {
    // Empty content for the PolEmptyListView column
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(130839261, false) { _: ColumnScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
