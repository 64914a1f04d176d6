/*
 * Builds one ComposableLambdaImpl around ListSectionHeaderLambda1.INSTANCE2 when the object loads,
 * and every later reader gets that instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemThreeLinesLeadingIconPreviewListitemsListitem3linesLeadingIconKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(ListSectionHeaderLambda1.INSTANCE2, false, 1970692098)
}
