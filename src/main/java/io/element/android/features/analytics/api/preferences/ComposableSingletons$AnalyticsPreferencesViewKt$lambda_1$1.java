/*
 * Supplies a fixed composable body that shows the analytics share-data string resource as a text
 * element, and the single INSTANCE lets every caller reuse the same function object.
 */
package io.element.android.features.analytics.api.preferences;

import androidx.camera.core.Logger;
import androidx.compose.runtime.ComposerImpl;

import ir.lannoren.messenger.R;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AnalyticsPreferencesViewKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$AnalyticsPreferencesViewKt$lambda_1$1 INSTANCE = new ComposableSingletons$AnalyticsPreferencesViewKt$lambda_1$1();

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Re-emitting is skipped only when the low two bits of the changed flags equal 2, for
        // example 6 & 3 = 2, and the composer also reports that it is skipping.
        if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ExceptionsKt.Text_7emL0lc(Logger.stringResource(R.string.screen_analytics_settings_share_data, composerImpl), null, 0L, null, null, null, 0, false, 0, 0, null, null, composerImpl, 0, 0, 4094);
        }
        return Unit.INSTANCE;
    }
}
