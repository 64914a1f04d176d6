/*
 * Builds one ComposableLambdaImpl around ListSectionHeaderLambda1.INSTANCE6 when the object loads,
 * and every later reader gets that instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemThreeLinesTrailingCheckBoxPreviewListitemsListitem3linesTrailingCheckboxKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(ListSectionHeaderLambda1.INSTANCE6, false, -1587239102)
}
