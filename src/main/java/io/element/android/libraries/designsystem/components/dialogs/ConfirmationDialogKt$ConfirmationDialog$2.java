/*
 * A composable body that draws PollKindKt.ConfirmationDialogContent from ten captured values:
 * texts, click callbacks, a destructive-submit flag and an icon composable. It returns early
 * without drawing when the composer can skip this group.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.ComposerImpl;

import io.element.android.libraries.matrix.impl.poll.PollKindKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationDialogKt$ConfirmationDialog$2 implements Function2 {
    public final String $cancelText;
    public final String $content;
    public final boolean $destructiveSubmit;
    public final Function2 $icon;
    public final Function0 $onCancelClick;
    public final Function0 $onSubmitClick;
    public final Function0 $onThirdButtonClick;
    public final String $submitText;
    public final String $thirdButtonText;
    public final String $title;

    /**
     * Constructor parameters are stored in the same order the content call uses them, from content
     * through icon.
     */
    public ConfirmationDialogKt$ConfirmationDialog$2(String str, String str2, String str3, Function0 function0, Function0 function02, String str4, String str5, Function0 function03, boolean z, Function2 function2) {
        this.$content = str;
        this.$submitText = str2;
        this.$cancelText = str3;
        this.$onSubmitClick = function0;
        this.$onCancelClick = function02;
        this.$title = str4;
        this.$thirdButtonText = str5;
        this.$onThirdButtonClick = function03;
        this.$destructiveSubmit = z;
        this.$icon = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        // Flags of 2 or 6 let the composer skip this group, while values such as 0, 1 or 3 force
        // the content to be drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Both trailing ints are 0, so no changed or default information reaches the callee from
        // this body.
        PollKindKt.ConfirmationDialogContent(this.$content, this.$submitText, this.$cancelText, this.$onSubmitClick, this.$onCancelClick, this.$title, this.$thirdButtonText, this.$onThirdButtonClick, this.$destructiveSubmit, this.$icon, composerImpl, 0, 0);
        return Unit.INSTANCE;
    }
}
