/*
 * Holds a single ComposableLambdaImpl, created once on first access and shared by all readers
 * afterwards.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconColorButtonKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE7, false, -1856496649)
}
