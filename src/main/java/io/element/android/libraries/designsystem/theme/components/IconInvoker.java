/*
 * Replays one of two StartDMKt icon calls with a stored icon, content description, modifier and
 * tint when invoked with a composer and an Integer. variant comes straight from the constructor's
 * last argument. It decides whether $icon is cast to ImageVector or Painter, so it must match the
 * type of the icon object passed. Both branches pass $changedBitMask$inlined with bit 0 set
 * through updateChangedFlags, and pass $$changed unchanged.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.element.android.libraries.matrix.api.room.StartDMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconInvoker implements Function2 {
    // 0 draws an ImageVector icon, any other value a Painter icon.
    public final int variant;
    public final int $changedBitMask$inlined;
    public final String $contentDescription;
    public final Object $icon;
    public final Modifier $modifier;
    public final long $tint;
    public final int $$changed;

    /**
     * Argument i becomes $changedBitMask$inlined and i2 becomes $$changed; only the first is
     * adjusted in invoke.
     */
    public IconInvoker(Object obj, String str, Modifier modifier, long j, int i, int i2, int i3) {
        this.variant = i3;
        this.$icon = obj;
        this.$contentDescription = str;
        this.$modifier = modifier;
        this.$tint = j;
        this.$changedBitMask$inlined = i;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                StartDMKt.Icon_ww6aTOc((ImageVector) this.$icon, this.$contentDescription, this.$modifier, this.$tint, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$changedBitMask$inlined | 1), this.$$changed);
                unit = Unit.INSTANCE;
                break;
            // Every variant other than 0 lands here, not only 1, so a Painter must be stored
            // whenever variant is nonzero.
            default:
                ((Integer) obj2).getClass();
                StartDMKt.Icon_ww6aTOc_4((Painter) this.$icon, this.$contentDescription, this.$modifier, this.$tint, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$changedBitMask$inlined | 1), this.$$changed);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
