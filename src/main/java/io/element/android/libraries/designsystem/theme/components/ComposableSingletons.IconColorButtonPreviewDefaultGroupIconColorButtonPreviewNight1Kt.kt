/*
 * Wraps IconLambda1.INSTANCE9 in one ComposableLambdaImpl at load time, so each access returns the
 * same instance.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconColorButtonPreviewDefaultGroupIconColorButtonPreviewNight1Kt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE9, false, -228807294)
}
