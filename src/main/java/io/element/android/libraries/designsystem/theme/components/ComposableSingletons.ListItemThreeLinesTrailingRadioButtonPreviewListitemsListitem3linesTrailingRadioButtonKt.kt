/*
 * Builds one ComposableLambdaImpl around ListSectionHeaderLambda1.INSTANCE8 when the object loads,
 * and every later reader gets that instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemThreeLinesTrailingRadioButtonPreviewListitemsListitem3linesTrailingRadioButtonKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(ListSectionHeaderLambda1.INSTANCE8, false, 1944552962)
}
