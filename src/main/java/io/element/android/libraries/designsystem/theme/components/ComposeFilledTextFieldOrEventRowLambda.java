/*
 * Packs the arguments of one of two composable calls into a single Function2 class, selected by
 * $r8$classId. The first constructor stores a FilledTextField call that takes a TextFieldValue and
 * sets the id to 0. The second stores a TimelineItemEventRowContent call and sets it to 1. Both
 * constructors fill the same twenty-two fields, so what a field means depends on which constructor
 * ran. invoke casts the Object and Function fields back to the types that constructor stored, adds
 * the ComposerImpl and the converted flag words, and calls the matching function.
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
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import io.element.android.features.logout.impl.LogoutViewKt;
import io.element.android.features.messages.impl.timeline.TimelineRoomInfo;
import io.element.android.features.messages.impl.timeline.components.TimelineItemEventRowKt;
import io.element.android.features.messages.impl.timeline.model.TimelineItem$Event;
import io.element.android.features.messages.impl.timeline.protection.TimelineProtectionState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeFilledTextFieldOrEventRowLambda implements Function2 {
    /**
     * The constructor sets this once and it never changes. invoke treats 0 as the text field call
     * and any other value as the timeline row call.
     */
    public final int $r8$classId;
    /**
     * Fields typed Object or Function are shared slots. For example, f$5 holds a TextStyle or a
     * TimelineProtectionState, f$18 a Shape or a Function1, and f$19 a TextFieldColors or a
     * Function4.
     */
    public final Object f$0;
    public final Function1 f$1;
    public final Modifier f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final Object f$5;
    public final Object f$6;
    public final Function f$7;
    public final Function f$8;
    public final Function f$9;
    public final Function f$10;
    public final boolean f$11;
    public final Object f$12;
    public final Object f$13;
    public final Object f$14;
    public final boolean f$15;
    public final int f$16;
    public final MutableInteractionSourceImpl f$17;
    public final Object f$18;
    public final Object f$19;
    public final int f$20;
    public final int f$21;

    /**
     * Stores each argument in the field matching its position, so case 0 reads them back in order.
     * Unlike the String-valued lambda, there is no slot for a third flag word.
     */
    public ComposeFilledTextFieldOrEventRowLambda(TextFieldValue textFieldValue, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, boolean z3, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z4, int i, MutableInteractionSourceImpl mutableInteractionSourceImpl, Shape shape, TextFieldColors textFieldColors, int i2, int i3) {
        this.$r8$classId = 0;
        this.f$0 = textFieldValue;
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
    }

    /**
     * Stores arguments out of positional order: the TimelineProtectionState goes to f$5, the
     * TimelineRoomInfo to f$6 and the first Function1 to f$1. The default branch reads the same
     * slots back in TimelineItemEventRowContent's order, so any change here needs the matching
     * change there. Java requires every final field to be assigned, and this constructor fills all
     * of f$0 to f$21.
     */
    public ComposeFilledTextFieldOrEventRowLambda(TimelineItem$Event event, TimelineProtectionState timelineProtectionState, boolean z, TimelineRoomInfo timelineRoomInfo, MutableInteractionSourceImpl mutableInteractionSourceImpl, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function1 function12, Function1 function13, boolean z3, boolean z4, Function1 function14, Function1 function15, Modifier modifier, Function4 function4, int i, int i2, int i3) {
        this.$r8$classId = 1;
        this.f$0 = event;
        this.f$5 = timelineProtectionState;
        this.f$3 = z;
        this.f$6 = timelineRoomInfo;
        this.f$17 = mutableInteractionSourceImpl;
        this.f$4 = z2;
        this.f$7 = function0;
        this.f$8 = function02;
        this.f$9 = function03;
        this.f$10 = function04;
        this.f$1 = function1;
        this.f$12 = function12;
        this.f$13 = function13;
        this.f$11 = z3;
        this.f$15 = z4;
        this.f$14 = function14;
        this.f$18 = function15;
        this.f$2 = modifier;
        this.f$19 = function4;
        this.f$16 = i;
        this.f$20 = i2;
        this.f$21 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                final ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).getClass();
                // Case 0 builds its flag words from f$20, with the low bit forced on so 4 becomes
                // 5, and from f$21. It passes no third int.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$20 | 1);
                int i = this.f$21;
                int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(i);
                TextFieldValue value = (TextFieldValue) this.f$0;
                Shape shape = (Shape) this.f$18;
                TextFieldColors colors = (TextFieldColors) this.f$19;
                // These casts succeed only because the first constructor stored exactly these
                // types. A mismatch would throw ClassCastException when invoke runs, not at
                // construction.
                LogoutViewKt.FilledTextField(value, this.f$1, this.f$2, this.f$3, this.f$4, (TextStyle) this.f$5, (Function2) this.f$6, (Function2) this.f$7, (Function2) this.f$8, (Function2) this.f$9, (Function2) this.f$10, this.f$11, (VisualTransformation) this.f$12, (KeyboardOptions) this.f$13, (KeyboardActions) this.f$14, this.f$15, this.f$16, this.f$17, shape, colors, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                final ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).getClass();
                // The timeline row shifts the roles of the int fields: f$16 gets the low bit and
                // conversion, f$20 only conversion, and f$21 is passed raw as the third word.
                int updateChangedFlags3 = AnchoredGroupPath.updateChangedFlags(this.f$16 | 1);
                int i3 = this.f$20;
                int updateChangedFlags4 = AnchoredGroupPath.updateChangedFlags(i3);
                Function4 function4 = (Function4) this.f$19;
                int i4 = this.f$21;
                TimelineItemEventRowKt.TimelineItemEventRowContent((TimelineItem$Event) this.f$0, (TimelineProtectionState) this.f$5, this.f$3, (TimelineRoomInfo) this.f$6, this.f$17, this.f$4, (Function0) this.f$7, (Function0) this.f$8, (Function0) this.f$9, (Function0) this.f$10, this.f$1, (Function1) this.f$12, (Function1) this.f$13, this.f$11, this.f$15, (Function1) this.f$14, (Function1) this.f$18, this.f$2, function4, composer2, updateChangedFlags3, updateChangedFlags4, i4);
                return Unit.INSTANCE;
        }
    }
}
