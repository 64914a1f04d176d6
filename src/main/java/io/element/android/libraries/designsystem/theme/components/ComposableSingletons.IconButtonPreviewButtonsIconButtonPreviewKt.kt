/*
 * Builds one ComposableLambdaImpl around IconLambda1.INSTANCE6 when the object loads, and every
 * reader reuses it.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconButtonPreviewButtonsIconButtonPreviewKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE6, false, 657757744)
}
