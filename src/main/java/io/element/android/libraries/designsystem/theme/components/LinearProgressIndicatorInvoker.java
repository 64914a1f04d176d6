/*
 * Replays RoomListViewKt.LinearProgressIndicator_lZ9N0xM with a progress supplier, a float
 * progress, two colors, a stroke cap and a modifier when invoked with a composer and an Integer.
 * The call arguments follow constructor order, with the composer and the two changed masks
 * appended.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.features.roomlist.impl.RoomListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinearProgressIndicatorInvoker implements Function2 {
    /**
     * A Function0 passed to the callee next to the float $progress; this class never calls it
     * itself.
     */
    public final Function0 $rawProgress;
    public final Modifier $modifier;
    public final float $progress;
    public final long $trackColor;
    public final int $$changed;
    public final int $$changed1;
    public final long $color;
    public final int $strokeCap;

    /**
     * Parameter mapping: j is $color, j2 is $trackColor, i is $strokeCap, and i2 and i3 become
     * $$changed and $$changed1.
     */
    public LinearProgressIndicatorInvoker(Function0 function0, Modifier modifier, float f, long j, long j2, int i, int i2, int i3) {
        this.$rawProgress = function0;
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
        // Only $$changed gets bit 0 set through updateChangedFlags, so a stored 0 is passed as 1.
        // $$changed1 goes through unchanged.
        RoomListViewKt.LinearProgressIndicator_lZ9N0xM(this.$rawProgress, this.$modifier, this.$progress, this.$color, this.$trackColor, this.$strokeCap, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
