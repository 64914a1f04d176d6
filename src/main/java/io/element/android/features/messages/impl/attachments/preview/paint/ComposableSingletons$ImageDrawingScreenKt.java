/*
 * Creates three Compose lambda wrappers once, during class initialisation, and stores them as
 * static constants for reuse. All three wrap singletons of the color picker dialog's lambda class.
 */
package io.element.android.features.messages.impl.attachments.preview.paint;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$ImageDrawingScreenKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;

    static {
        // These are INSTANCE$1 to INSTANCE$3, while plain INSTANCE backs the dialog's own
        // constant. Each wrapper pairs one singleton with its own integer key and a false flag.
        ComposableSingletons$ColorPickerDialogKt$lambda_1$1 emptyContent = ComposableSingletons$ColorPickerDialogKt$lambda_1$1.INSTANCE$1;
        lambda_1 = new ComposableLambdaImpl(emptyContent, false, 201155196);
        ComposableSingletons$ColorPickerDialogKt$lambda_1$1 saveIcon = ComposableSingletons$ColorPickerDialogKt$lambda_1$1.INSTANCE$2;
        lambda_2 = new ComposableLambdaImpl(saveIcon, false, 1944945922);
        ComposableSingletons$ColorPickerDialogKt$lambda_1$1 closeIcon = ComposableSingletons$ColorPickerDialogKt$lambda_1$1.INSTANCE$3;
        lambda_3 = new ComposableLambdaImpl(closeIcon, false, 130226233);
    }
}
