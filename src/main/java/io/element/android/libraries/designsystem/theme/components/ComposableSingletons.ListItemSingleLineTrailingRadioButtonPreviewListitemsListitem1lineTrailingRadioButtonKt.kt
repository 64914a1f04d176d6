/*
 * Builds one ComposableLambdaImpl around IconLambda1.INSTANCE27 when the object loads, and every
 * later reader gets that instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemSingleLineTrailingRadioButtonPreviewListitemsListitem1lineTrailingRadioButtonKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE27, false, 2075548204)
}
