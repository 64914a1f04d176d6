/*
 * Replays RoomListViewKt.LinearProgressIndicator_LxG7B9w with a stored fixed progress, two colors,
 * a stroke cap, a modifier and two changed masks when invoked with a composer and an Integer.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.features.roomlist.impl.RoomListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LinearProgressIndicatorArgsInvoker implements Function2 {
    public final Modifier $modifier;
    public final float $progress;
    public final long $trackColor;
    public final int $$changed;
    public final int $$changed1;
    public final long $color;
    public final int $strokeCap;

    /**
     * Parameter mapping: j is $color, f is $progress, j2 is $trackColor, i is $strokeCap, and i2
     * and i3 are the two changed masks.
     */
    public LinearProgressIndicatorArgsInvoker(Modifier modifier, long j, float f, long j2, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$progress = f;
        this.$color = j;
        this.$trackColor = j2;
        this.$strokeCap = i;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The callee's argument order differs from the fields: progress, stroke cap, adjusted
        // $$changed, raw $$changed1, color, track color and composer, with the modifier last. Only
        // $$changed gets bit 0 set.
        RoomListViewKt.LinearProgressIndicator_LxG7B9w(this.$progress, this.$strokeCap, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), this.$$changed1, this.$color, this.$trackColor, (ComposerImpl) obj, this.$modifier);
        return Unit.INSTANCE;
    }
}
