/*
 * Re-runs a single call to Jsoup.Icon_ww6aTOc_3 with an icon resource id, a description, a
 * modifier, a tint and a defaults mask captured at construction, as a Function2 over a composer
 * and a flags value.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class IconDefaultFunction implements Function2 {
    public final int iconRes;
    public final String description;
    public final Modifier modifier;
    public final long tint;
    public final int changed;
    public final int defaults;

    public IconDefaultFunction(int iconRes, String description, Modifier modifier, long tint, int changed, int defaults) {
        this.iconRes = iconRes;
        this.description = description;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The changed mask gets its low bit set and goes through AnchoredGroupPath.updateChangedFlags,
     * while defaults is forwarded untouched; the incoming flags are only unboxed, so a non-Integer
     * throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlags).intValue();
        Jsoup.Icon_ww6aTOc_3(this.iconRes, this.description, this.modifier, this.tint, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
