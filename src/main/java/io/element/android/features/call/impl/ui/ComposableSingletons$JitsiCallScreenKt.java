/*
 * Holds the end-call icon body as one ComposableLambdaImpl that is created at class load under a
 * fixed key.
 */
package io.element.android.features.call.impl.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$JitsiCallScreenKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(ComposableSingletons$JitsiCallScreenKt$lambda_1$1.INSTANCE, false, 1674977831);
}
