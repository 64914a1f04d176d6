/*
 * Holds one shared composable lambda with key 826957626, wrapping MediumTopAppBarLambda1 built
 * with selector 10.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSectionHeaderWithDividerPreviewSingletons {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 826957626,
        tracked = false,
        block = MediumTopAppBarLambda1(10),
    )
}
