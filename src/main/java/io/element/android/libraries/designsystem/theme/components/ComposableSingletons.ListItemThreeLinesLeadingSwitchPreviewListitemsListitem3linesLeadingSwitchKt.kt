/*
 * Builds one ComposableLambdaImpl around ListSectionHeaderLambda1.INSTANCE4 when the object loads,
 * and every later reader gets that instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemThreeLinesLeadingSwitchPreviewListitemsListitem3linesLeadingSwitchKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(ListSectionHeaderLambda1.INSTANCE4, false, 1566282626)
}
