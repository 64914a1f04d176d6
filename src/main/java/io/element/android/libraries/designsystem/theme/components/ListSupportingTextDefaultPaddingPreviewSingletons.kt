/*
 * Provides a single shared composable lambda with key 1301109754, whose block is
 * MediumTopAppBarLambda1 created with selector 12.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSupportingTextDefaultPaddingPreviewSingletons {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1301109754,
        tracked = false,
        block = MediumTopAppBarLambda1(12),
    )
}
