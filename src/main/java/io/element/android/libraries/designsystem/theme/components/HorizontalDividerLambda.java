/*
 * Captures the arguments of one UserRowKt.HorizontalDivider_DxzAY5Q call and replays them when
 * invoked with a composer, returning Unit.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.matrix.ui.components.UserRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalDividerLambda implements Function2 {
    public final long f$0;
    public final Modifier f$1;
    public final float f$2;
    public final int f$3;
    public final int f$4;

    /**
     * The parameter order (float, two ints, long, Modifier) differs from the field order. invoke
     * reorders the fields again to float, converted flags, f$4, long, composer and Modifier.
     */
    public HorizontalDividerLambda(float f, int i, int i2, long j, Modifier modifier) {
        this.f$0 = j;
        this.f$1 = modifier;
        this.f$2 = f;
        this.f$3 = i;
        this.f$4 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$3 | 1);
        UserRowKt.HorizontalDivider_DxzAY5Q(this.f$2, updateChangedFlags, this.f$4, this.f$0, composer, this.f$1);
        return Unit.INSTANCE;
    }
}
