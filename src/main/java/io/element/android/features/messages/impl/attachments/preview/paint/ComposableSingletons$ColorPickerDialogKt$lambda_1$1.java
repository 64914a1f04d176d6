/*
 * Four composable bodies share one class, and the constructor id picks the one invoke runs. Ids 0
 * and 1 only perform the skip check and draw nothing. Id 2 draws a white check icon labelled save
 * button, and any other id draws a white close icon labelled close button. Every branch returns
 * Unit, and the four static fields hold one instance for each id from 0 to 3.
 */
package io.element.android.features.messages.impl.attachments.preview.paint;

import androidx.camera.core.Logger;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.core.os.BundleCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class ComposableSingletons$ColorPickerDialogKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$ColorPickerDialogKt$lambda_1$1 INSTANCE = new ComposableSingletons$ColorPickerDialogKt$lambda_1$1(0);
    public static final ComposableSingletons$ColorPickerDialogKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$ColorPickerDialogKt$lambda_1$1(1);
    public static final ComposableSingletons$ColorPickerDialogKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$ColorPickerDialogKt$lambda_1$1(2);
    public static final ComposableSingletons$ColorPickerDialogKt$lambda_1$1 INSTANCE$3 = new ComposableSingletons$ColorPickerDialogKt$lambda_1$1(3);
    /**
     * Set once by the constructor and read by invoke's switch; any value other than 0, 1 or 2
     * selects the close icon.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ComposableSingletons$ColorPickerDialogKt$lambda_1$1(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.$r8$classId) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // For ids 0 and 1 the skip test decides only whether to call skipToGroupEnd.
                // Whatever the flags say, no content is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The check image comes from BundleCompat.getCheck(). Like the dots icon in
                    // the attachment preview, this call passes a null modifier with the trailing
                    // integers 3120 and 4.
                    Jsoup.Icon_ww6aTOc(BundleCompat.getCheck(), "save button", null, Color.White, composerImpl, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Uses the same image source as the attachment preview's close icon,
                    // Logger.getClose(), but with the label close button and a null modifier.
                    Jsoup.Icon_ww6aTOc(Logger.getClose(), "close button", null, Color.White, composerImpl, 3120, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
