/*
 * Captures the arguments of a RetryDialogContent call so the composer can run it again: invoke
 * casts its first argument to the composer, adjusts the saved change flags and forwards every
 * captured field to UriKt.RetryDialogContent.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.core.net.UriKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryDialogContentLambda implements Function2 {
    public final String title;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final String content;
    public final String submitText;
    public final String cancelText;
    public final int changed;
    public final int changed1;

    public RetryDialogContentLambda(String title, Function0 onDismiss, Function0 onRetry, String content, String submitText, String cancelText, int changed, int changed1) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.content = content;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The low bit is set on changed before it goes through updateChangedFlags, while changed1
        // is passed on unmodified.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed | 1);
        String str = cancelText;
        int i = changed1;
        UriKt.RetryDialogContent(title, onDismiss, onRetry, content, submitText, str, composer, updateChangedFlags, i);
        // Returns Unit because the call is made only for its effect on the composer.
        return Unit.INSTANCE;
    }
}
