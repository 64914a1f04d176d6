/*
 * Four composable icon bodies share one class, and the integer given to the constructor picks
 * which one invoke draws. Id 0 draws a white crop icon, 1 a brush icon in the theme's primary icon
 * color, 2 a white dots icon labelled video quality, and any other value a white close icon. Each
 * body receives the composer and the change flags, skips its work when the flags show no change
 * and the composer is skipping, and returns Unit. The four static fields hold one instance for
 * each id from 0 to 3.
 */
package io.element.android.features.messages.impl.attachments.preview;

import androidx.camera.core.Logger;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.core.net.UriKt;

import io.element.android.compound.theme.ElementTheme;
import io.element.android.compound.tokens.generated.TypographyTokens;

import ir.lannoren.messenger.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 INSTANCE = new ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1(0);
    public static final ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1(1);
    public static final ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1(2);
    public static final ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1 INSTANCE$3 = new ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1(3);
    /**
     * Fixed in the constructor; invoke switches on it, and any value other than 0, 1 or 2 falls to
     * the close icon.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ComposableSingletons$AttachmentsPreviewViewKt$lambda_1$1(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Every branch returns this same Unit value, because the Function2 interface requires an
        // Object result.
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the low two bits of changed equal 2 and the composer reports that it is
                // skipping, the branch jumps to the end of its group and emits nothing new. In
                // every other case it draws the icon.
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    // The crop image is loaded through painterResource from a drawable resource,
                    // and the icon is drawn in a fixed white.
                    Jsoup.Icon_ww6aTOc_4(UriKt.painterResource(R.drawable.crop, 0, composerImpl), "crop", companion, Color.White, composerImpl, 3504, 0);
                }
                return unit;
            }
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    Painter painter = UriKt.painterResource(R.drawable.brush, 0, composerImpl);
                    TypographyTokens typography = ElementTheme.typography;
                    // Unlike the white icons, this color is read from the theme through the
                    // composer instead of being fixed to Color.White.
                    Jsoup.Icon_ww6aTOc_4(painter, "paint", companion, ElementTheme.getColors(composerImpl).iconPrimary, composerImpl, 432, 0);
                }
                return unit;
            }
            case 2: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Passes null for the modifier where the other branches pass
                    // Modifier$Companion, and passes 3120 and 4 as the trailing integers.
                    Jsoup.Icon_ww6aTOc_4(UriKt.painterResource(R.drawable.dots, 0, composerImpl), "video quality", null, Color.White, composerImpl, 3120, 4);
                }
                return unit;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    // Takes its image from Logger.getClose() instead of painterResource, so it
                    // calls Icon_ww6aTOc rather than the _4 variant.
                    Jsoup.Icon_ww6aTOc(Logger.getClose(), "close", companion, Color.White, composerImpl, 3504, 0);
                }
                return unit;
            }
        }
    }
}
