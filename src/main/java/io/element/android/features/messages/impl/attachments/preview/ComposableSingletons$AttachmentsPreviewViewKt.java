/*
 * Creates four Compose lambda wrappers once, during class initialisation, and exposes them as
 * static constants so every use shares the same instances.
 */
package io.element.android.features.messages.impl.attachments.preview;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$AttachmentsPreviewViewKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;
    public static final ComposableLambdaImpl lambda_4;

    static {
        // Each field wraps a different singleton of the same lambda class. Each wrapper gets its
        // own integer key and the same false flag. Because the constants are static final, they
        // cannot be read before this block finishes.
        ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 cropIcon = ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1.INSTANCE;
        lambda_1 = new ComposableLambdaImpl(cropIcon, false, 1584099009);
        ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 paintIcon = ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1.INSTANCE$1;
        lambda_2 = new ComposableLambdaImpl(paintIcon, false, 1995049976);
        ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 qualityIcon = ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1.INSTANCE$2;
        lambda_3 = new ComposableLambdaImpl(qualityIcon, false, 686971498);
        ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 closeIcon = ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1.INSTANCE$3;
        // Keys stay distinct across all four wrappers.
        lambda_4 = new ComposableLambdaImpl(closeIcon, false, 1999391938);
    }
}
