/*
 * Wraps ListSectionHeaderLambda1.INSTANCE5 in one ComposableLambdaImpl at load time, so each
 * access returns the same instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemThreeLinesSimplePreviewListitemsListitem3linesSimpleKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(ListSectionHeaderLambda1.INSTANCE5, false, -220160254)
}
