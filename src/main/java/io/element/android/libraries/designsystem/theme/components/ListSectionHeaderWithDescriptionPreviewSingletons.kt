/*
 * Provides a single shared composable lambda with key 1548923898, whose block is
 * MediumTopAppBarLambda1 created with selector 9.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSectionHeaderWithDescriptionPreviewSingletons {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1548923898,
        tracked = false,
        block = MediumTopAppBarLambda1(9),
    )
}
