/*
 * Holds every argument of one FilledTextField call so that the call can be run later as a
 * two-argument function of a composer and an Integer. The constructor stores its twenty-three
 * arguments in fields f$0 to f$22. invoke passes f$0 through f$19 unchanged to
 * LogoutViewKt.FilledTextField, then the given composer, then three int words: f$20 with its low
 * bit set and converted, f$21 converted, and f$22 as stored.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import io.element.android.features.logout.impl.LogoutViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFilledTextFieldLambda implements Function2 {
    public final String f$0;
    public final Function1 f$1;
    public final Modifier f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final TextStyle f$5;
    public final Function2 f$6;
    public final Function2 f$7;
    public final Function2 f$8;
    public final Function2 f$9;
    public final Function2 f$10;
    public final boolean f$11;
    public final VisualTransformation f$12;
    public final KeyboardOptions f$13;
    public final KeyboardActions f$14;
    public final boolean f$15;
    public final int f$16;
    public final MutableInteractionSourceImpl f$17;
    public final Shape f$18;
    public final TextFieldColors f$19;
    public final int f$20;
    public final int f$21;
    public final int f$22;

    /**
     * Argument order must match the field numbering, because invoke reads the fields back by
     * position into FilledTextField's parameter list. Swapping two arguments of the same type,
     * such as the Function2 values, would still compile but would send them to the wrong slots.
     */
    public ComposeFilledTextFieldLambda(String str, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, boolean z3, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z4, int i, MutableInteractionSourceImpl mutableInteractionSourceImpl, Shape shape, TextFieldColors textFieldColors, int i2, int i3, int i4) {
        this.f$0 = str;
        this.f$1 = function1;
        this.f$2 = modifier;
        this.f$3 = z;
        this.f$4 = z2;
        this.f$5 = textStyle;
        this.f$6 = function2;
        this.f$7 = function22;
        this.f$8 = function23;
        this.f$9 = function24;
        this.f$10 = function25;
        this.f$11 = z3;
        this.f$12 = visualTransformation;
        this.f$13 = keyboardOptions;
        this.f$14 = keyboardActions;
        this.f$15 = z4;
        this.f$16 = i;
        this.f$17 = mutableInteractionSourceImpl;
        this.f$18 = shape;
        this.f$19 = textFieldColors;
        this.f$20 = i2;
        this.f$21 = i3;
        this.f$22 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException unless the first argument is a ComposerImpl. The
        // second argument only has to be a non-null Integer, and its value is otherwise ignored.
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion, so 6 becomes 7 and 7 stays 7. f$21 gets no such
        // bit, and f$22 is not converted at all.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$20 | 1);
        int i = this.f$21;
        int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(i);
        LogoutViewKt.FilledTextField(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, composer, updateChangedFlags, updateChangedFlags2, this.f$22);
        return Unit.INSTANCE;
    }
}
