/*
 * Re-runs one of two dialog content composables with the arguments captured at construction. The
 * class id picks the target: 0 calls SessionScope.AlertDialogContent, and any other value calls
 * HashKt.ErrorDialogContent. The composer arrives as the first argument. The second argument only
 * has to be an Integer, because the flags come from the captured ints.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.element.android.libraries.androidutils.hash.HashKt;
import io.element.android.libraries.di.SessionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogKt$$ExternalSyntheticLambda3 implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final Function0 f$1;
    public final String f$2;
    public final String f$3;
    public final int f$4;
    public final int f$5;

    public AlertDialogKt$$ExternalSyntheticLambda3(String str, Function0 function0, String str2, String str3, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$0 = str;
        this.f$1 = function0;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = i;
        this.f$5 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the second argument is null or not an Integer, even though its value
        // is otherwise ignored.
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                // The lowest bit of the stored flags is set before updateChangedFlags, so a stored
                // 4 is passed in as 5, and f$5 goes through unchanged.
                SessionScope.AlertDialogContent(this.f$0, this.f$1, this.f$2, this.f$3, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$4 | 1), this.f$5);
                return Unit.INSTANCE;
            default:
                HashKt.ErrorDialogContent(this.f$0, this.f$1, this.f$2, this.f$3, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$4 | 1), this.f$5);
                return Unit.INSTANCE;
        }
    }
}
