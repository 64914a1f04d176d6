/*
 * Stores all twelve arguments of PollKindKt.ConfirmationDialog plus three ints. When invoked with
 * a composer, it calls that function again with the same values. The second argument is only
 * checked to be an Integer, because the flags passed on come from the stored fields.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationDialogKt$$ExternalSyntheticLambda2 implements Function2 {
    public final String f$0;
    public final Function0 f$1;
    public final Function0 f$2;
    public final Modifier f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final boolean f$7;
    public final String f$8;
    public final Function0 f$9;
    public final Function0 f$10;
    public final Function2 f$11;
    /**
     * The three ints in order are the first changed-flags word, the second changed-flags word, and
     * a value passed through as is.
     */
    public final int f$12;
    public final int f$13;
    public final int f$14;

    public ConfirmationDialogKt$$ExternalSyntheticLambda2(String str, Function0 function0, Function0 function02, Modifier modifier, String str2, String str3, String str4, boolean z, String str5, Function0 function03, Function0 function04, Function2 function2, int i, int i2, int i3) {
        this.f$0 = str;
        this.f$1 = function0;
        this.f$2 = function02;
        this.f$3 = modifier;
        this.f$4 = str2;
        this.f$5 = str3;
        this.f$6 = str4;
        this.f$7 = z;
        this.f$8 = str5;
        this.f$9 = function03;
        this.f$10 = function04;
        this.f$11 = function2;
        this.f$12 = i;
        this.f$13 = i2;
        this.f$14 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Only f$12 gets its lowest bit set, and f$13 goes through updateChangedFlags unmodified.
        // With f$12 = 0 and f$13 = 8, the call receives updateChangedFlags(1) and
        // updateChangedFlags(8), followed by f$14 untouched.
        PollKindKt.ConfirmationDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$12 | 1), AnchoredGroupPath.updateChangedFlags(this.f$13), this.f$14);
        return Unit.INSTANCE;
    }
}
