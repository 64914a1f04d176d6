/*
 * Captures the nine arguments of one action-button call so that the call can be run again later.
 * invoke receives a composer and passes the stored values, in order, to
 * ViewBox.ActionButton_1dyQdzY.
 */
package io.element.android.features.call.impl.ui;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.horcrux.svg.ViewBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IncomingCallScreenKt$$ExternalSyntheticLambda2 implements Function2 {
    public final float f$0;
    public final Function0 f$1;
    public final ImageVector f$2;
    public final String f$3;
    public final long f$4;
    public final long f$5;
    public final String f$6;
    public final float f$7;
    public final int f$8;

    public IncomingCallScreenKt$$ExternalSyntheticLambda2(float floatValue, Function0 function, ImageVector imageVector, String text, long longValue, long otherLongValue, String otherText, float otherFloatValue, int changedFlags) {
        this.f$0 = floatValue;
        this.f$1 = function;
        this.f$2 = imageVector;
        this.f$3 = text;
        this.f$4 = longValue;
        this.f$5 = otherLongValue;
        this.f$6 = otherText;
        this.f$7 = otherFloatValue;
        this.f$8 = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Bit 0 is set on the captured flags before they are adjusted, so f$8 = 4 becomes 5, and
        // the rerun's flags differ from those of the original call.
        int updatedChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$8 | 1);
        ViewBox.ActionButton_1dyQdzY(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, (ComposerImpl) composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
