/*
 * Holds a single ComposableLambdaImpl, created once on first access and reused by every reader
 * afterwards.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconToggleButtonKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE11, false, 408135672)
}
