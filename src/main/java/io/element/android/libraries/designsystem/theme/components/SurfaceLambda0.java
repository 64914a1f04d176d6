/*
 * Replays a call to Handshake$Companion.Surface_T9BRK9s on whatever composer invoke receives. The
 * call uses the modifier, shape, two colors, two elevations, border and content captured at
 * construction. The integer second argument is unboxed and ignored, and the call's flags come from
 * the two stored masks.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Handshake$Companion;

public final class SurfaceLambda0 implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long backgroundColor;
    public final long contentColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final BorderStroke border;
    public final int changed;
    public final Function2 content;
    public final int changed1;

    public SurfaceLambda0(Modifier modifier, Shape shape, long j, long j2, float f, float f2, BorderStroke borderStroke, Function2 function2, int i, int i2) {
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.tonalElevation = f;
        this.shadowElevation = f2;
        this.border = borderStroke;
        this.content = function2;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set and goes through updateChangedFlags, which marks the
        // call as forced. For example, changed 4 becomes updateChangedFlags(5), while changed1 is
        // passed last exactly as stored.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
        int i = this.changed1;
        Handshake$Companion.Surface_T9BRK9s(this.modifier, this.shape, this.backgroundColor, this.contentColor, this.tonalElevation, this.shadowElevation, this.border, this.content, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
