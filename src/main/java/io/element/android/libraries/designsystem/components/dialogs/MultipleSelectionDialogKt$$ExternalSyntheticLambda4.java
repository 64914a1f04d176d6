/*
 * Stores the nine arguments of ViewKt.MultipleSelectionDialog plus two ints, and calls that
 * function again with the composer each time it is invoked. The stored ints supply the flags, and
 * the second argument is only type-checked as an Integer.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.androidutils.ui.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class MultipleSelectionDialogKt$$ExternalSyntheticLambda4 implements Function2 {
    public final ImmutableList f$0;
    public final Function1 f$1;
    public final Function0 f$2;
    public final Modifier f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    /**
     * The two lists are passed separately: f$0 comes first in the call and f$8 last among the
     * dialog arguments.
     */
    public final ImmutableList f$8;
    /**
     * f$9 is the flags word that is modified on invoke, and f$10 is handed through untouched.
     */
    public final int f$9;
    public final int f$10;

    public MultipleSelectionDialogKt$$ExternalSyntheticLambda4(ImmutableList immutableList, Function1 function1, Function0 function0, Modifier modifier, String str, String str2, String str3, String str4, ImmutableList immutableList2, int i, int i2) {
        this.f$0 = immutableList;
        this.f$1 = function1;
        this.f$2 = function0;
        this.f$3 = modifier;
        this.f$4 = str;
        this.f$5 = str2;
        this.f$6 = str3;
        this.f$7 = str4;
        this.f$8 = immutableList2;
        this.f$9 = i;
        this.f$10 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of f$9 is set before updateChangedFlags, so a stored 0 reaches the dialog
        // as 1, and f$10 is passed as is.
        ViewKt.MultipleSelectionDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$9 | 1), this.f$10);
        return Unit.INSTANCE;
    }
}
