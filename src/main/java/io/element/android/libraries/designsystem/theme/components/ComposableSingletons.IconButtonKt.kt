/*
 * Keeps seven ComposableLambdaImpl wrappers, each built once when the object first loads and then
 * shared by every reader rather than rebuilt on each use.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconButtonKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconButtonLambda1.INSTANCE, false, 911922839)
    @JvmField
    val lambda_2 = ComposableLambdaImpl(IconButtonLambda1.INSTANCE29, false, -1771828530)
    @JvmField
    val lambda_3 = ComposableLambdaImpl(IconLambda1.INSTANCE1, false, -1119820138)
    @JvmField
    val lambda_4 = ComposableLambdaImpl(IconLambda1.INSTANCE2, false, 802786510)
    @JvmField
    val lambda_5 = ComposableLambdaImpl(IconLambda1.INSTANCE3, false, -1301901499)
    @JvmField
    val lambda_6 = ComposableLambdaImpl(IconLambda1.INSTANCE4, false, -1787062003)
    @JvmField
    val lambda_7 = ComposableLambdaImpl(IconLambda1.INSTANCE5, false, -934493216)
}
