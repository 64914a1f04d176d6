/*
 * Creates one ComposableLambdaImpl when the object loads and exposes it as a static field for
 * reuse.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IconImageVectorPreviewIconsIconImageVectorPreviewKt` {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(IconLambda1.INSTANCE10, false, -501317266)
}
