/*
 * Builds a single Compose lambda wrapper at class load and holds it in a static constant.
 */
package io.element.android.features.messages.impl.attachments.preview.paint;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$ColorPickerDialogKt {
    public static final ComposableLambdaImpl lambda_1;

    static {
        // Takes the INSTANCE singleton; the drawing screen's constants use this class's other
        // singletons.
        ComposableSingletons$ColorPickerDialogKt$lambda_1$1 emptyContent = ComposableSingletons$ColorPickerDialogKt$lambda_1$1.INSTANCE;
        lambda_1 = new ComposableLambdaImpl(emptyContent, false, -1720115044);
    }
}
