/*
 * Keeps one ComposableLambdaImpl, built once when the object loads and shared rather than
 * recreated.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$LinearProgressIndicatorKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE13, false, -1199116516)
}
