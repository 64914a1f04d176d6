/*
 * Keeps three ComposableLambdaImpl wrappers over IconLambda1 instances 15 to 17, each built once
 * when the object loads, which readers share as static fields instead of making new ones.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ListItemKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE15, false, -1852872137)
    @JvmField
    val lambda_2 = ComposableLambdaImpl(IconLambda1.INSTANCE16, false, -1730664432)
    @JvmField
    val lambda_3 = ComposableLambdaImpl(IconLambda1.INSTANCE17, false, 940238476)
}
