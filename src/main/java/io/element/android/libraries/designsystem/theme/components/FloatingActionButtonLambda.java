/*
 * Captures every argument of one floating action button call so that the call can run later as a
 * Function2 of a composer and an Integer. invoke passes the Function0, Modifier, Shape, the two
 * long values, the elevation, the interaction source and the content lambda to
 * ViewKt.FloatingActionButton_X_z6DiA in stored order. The composer and two int words follow those
 * arguments.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import io.element.android.libraries.androidutils.ui.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingActionButtonLambda implements Function2 {
    public final Function0 f$0;
    public final Modifier f$1;
    public final Shape f$2;
    public final long f$3;
    public final long f$4;
    public final FloatingActionButtonElevation f$5;
    public final MutableInteractionSourceImpl f$6;
    public final ComposableLambdaImpl f$7;
    public final int f$8;
    public final int f$9;

    public FloatingActionButtonLambda(Function0 function0, Modifier modifier, Shape shape, long j, long j2, FloatingActionButtonElevation floatingActionButtonElevation, MutableInteractionSourceImpl mutableInteractionSourceImpl, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.f$0 = function0;
        this.f$1 = modifier;
        this.f$2 = shape;
        this.f$3 = j;
        this.f$4 = j2;
        this.f$5 = floatingActionButtonElevation;
        this.f$6 = mutableInteractionSourceImpl;
        this.f$7 = composableLambdaImpl;
        this.f$8 = i;
        this.f$9 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting fails unless the first argument is a ComposerImpl and the second a non-null
        // Integer. The Integer's value is not used.
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Only f$8 is converted, with its low bit forced on, so 2 becomes 3. f$9 goes through
        // untouched as the last argument.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$8 | 1);
        ViewKt.FloatingActionButton_X_z6DiA(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, updateChangedFlags, this.f$9);
        return Unit.INSTANCE;
    }
}
