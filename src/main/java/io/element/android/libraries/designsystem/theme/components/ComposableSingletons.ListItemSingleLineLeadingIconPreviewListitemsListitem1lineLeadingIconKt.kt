/*
 * Wraps IconLambda1.INSTANCE21 in one ComposableLambdaImpl at load time, so each access returns
 * the same instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemSingleLineLeadingIconPreviewListitemsListitem1lineLeadingIconKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE21, false, -2007761676)
}
