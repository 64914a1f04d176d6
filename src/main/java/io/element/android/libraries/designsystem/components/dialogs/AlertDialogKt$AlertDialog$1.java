/*
 * A composable body that draws dialog content from four captured values. It calls
 * SessionScope.AlertDialogContent when the class id is 0 and HashKt.ErrorDialogContent for any
 * other id. Before drawing, it checks whether the whole body may be skipped.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.ComposerImpl;

import io.element.android.libraries.androidutils.hash.HashKt;
import io.element.android.libraries.di.SessionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogKt$AlertDialog$1 implements Function2 {
    public final int $r8$classId;
    public final String $content;
    public final Function0 $onDismiss;
    public final String $submitText;
    public final String $title;

    public AlertDialogKt$AlertDialog$1(String str, Function0 function0, String str2, String str3, int i) {
        this.$r8$classId = i;
        this.$content = str;
        this.$onDismiss = function0;
        this.$title = str2;
        this.$submitText = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        // Skipping needs two things: the low two bits of the flags must equal 2 and the composer
        // must report skipping. Flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and
        // always draw.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        switch (this.$r8$classId) {
            case 0:
                // Both flag ints are passed as 0, so the callee gets no change information from
                // this body.
                SessionScope.AlertDialogContent(this.$content, this.$onDismiss, this.$title, this.$submitText, composerImpl, 0, 0);
                break;
            default:
                HashKt.ErrorDialogContent(this.$content, this.$onDismiss, this.$title, this.$submitText, composerImpl, 0, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
