/*
 * Supplies a fixed composable body that draws the end-call icon in a 28 dp square, and
 * ComposableSingletons$JitsiCallScreenKt.lambda_1 wraps its INSTANCE so the same function is
 * reused across compositions.
 */
package io.element.android.features.call.impl.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.vector.ImageVector;

import ir.lannoren.messenger.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

public final class ComposableSingletons$JitsiCallScreenKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$JitsiCallScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$JitsiCallScreenKt$lambda_1$1();

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 28);
            // The vector lookup sits inside a replaceable group that end(false) closes before the
            // icon is emitted, so the start and end calls must stay paired.
            composerImpl.startReplaceGroup(-1466706110);
            ImageVector vector = Validate.vectorResource(R.drawable.ic_compound_end_call, 6, composerImpl);
            composerImpl.end(false);
            Jsoup.Icon_ww6aTOc(vector, "پایان تماس", modifier, 0L, composerImpl, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
