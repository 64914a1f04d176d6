/*
 * Provides a single shared composable lambda with key -549765310, whose block is
 * MediumTopAppBarLambda1 created with selector 11.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSupportingTextCustomPaddingPreviewSingletons {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -549765310,
        tracked = false,
        block = MediumTopAppBarLambda1(11),
    )
}
