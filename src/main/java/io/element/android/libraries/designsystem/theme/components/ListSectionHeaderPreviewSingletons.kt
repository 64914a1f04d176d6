/*
 * Holds one cached composable lambda with key -474824710, whose block is MediumTopAppBarLambda1
 * built with selector 7.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSectionHeaderPreviewSingletons {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -474824710,
        tracked = false,
        block = MediumTopAppBarLambda1(7),
    )
}
