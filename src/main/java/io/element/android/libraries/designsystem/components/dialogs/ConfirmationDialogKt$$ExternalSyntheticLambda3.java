/*
 * Captures the ten arguments of PollKindKt.ConfirmationDialogContent together with two ints. Each
 * invoke calls that function again with the supplied composer. The Integer second argument is only
 * type-checked, and the stored ints supply the flags.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationDialogKt$$ExternalSyntheticLambda3 implements Function2 {
    public final String f$0;
    public final String f$1;
    public final String f$2;
    public final Function0 f$3;
    public final Function0 f$4;
    public final String f$5;
    public final String f$6;
    public final Function0 f$7;
    public final boolean f$8;
    public final Function2 f$9;
    /**
     * f$10 is the changed-flags word that gets its low bit set on invoke, and f$11 is passed along
     * unchanged.
     */
    public final int f$10;
    public final int f$11;

    public ConfirmationDialogKt$$ExternalSyntheticLambda3(String str, String str2, String str3, Function0 function0, Function0 function02, String str4, String str5, Function0 function03, boolean z, Function2 function2, int i, int i2) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = str3;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = str4;
        this.f$6 = str5;
        this.f$7 = function03;
        this.f$8 = z;
        this.f$9 = function2;
        this.f$10 = i;
        this.f$11 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The argument order matches the constructor order, so the fields must stay aligned with
        // the callee's parameter list. A stored f$10 of 2 reaches the callee as
        // updateChangedFlags(3).
        PollKindKt.ConfirmationDialogContent(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$10 | 1), this.f$11);
        return Unit.INSTANCE;
    }
}
