/*
 * Wraps IconLambda1.INSTANCE14 in one ComposableLambdaImpl at load time, so each access returns
 * the same instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$LinearProgressIndicatorPreviewProgressIndicatorsLinearProgressIndicatorPreviewKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE14, false, 419271298)
}
