/*
 * A composable body that draws ViewKt.MultipleSelectionDialogContent from captured values: the
 * options, the initial selection, the button titles, a title, the confirm and dismiss callbacks,
 * and a decorated subtitle composable. It skips drawing when the composer allows it.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import io.element.android.libraries.androidutils.ui.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class MultipleSelectionDialogKt$MultipleSelectionDialog$1 implements Function2 {
    public final String $confirmButtonTitle;
    public final String $dismissButtonTitle;
    /**
     * The subtitle is already a composable lambda and is handed to the content function as it is,
     * so it is not rebuilt here.
     */
    public final ComposableLambdaImpl $decoratedSubtitle;
    public final ImmutableList $options;
    public final Function1 $onConfirmClick;
    public final Function0 $onDismissRequest;
    public final ImmutableList $initialSelection;
    public final String $title;

    public MultipleSelectionDialogKt$MultipleSelectionDialog$1(ImmutableList immutableList, String str, Function1 function1, String str2, Function0 function0, String str3, ImmutableList immutableList2, ComposableLambdaImpl composableLambdaImpl) {
        this.$options = immutableList;
        this.$confirmButtonTitle = str;
        this.$onConfirmClick = function1;
        this.$dismissButtonTitle = str2;
        this.$onDismissRequest = function0;
        this.$title = str3;
        this.$initialSelection = immutableList2;
        this.$decoratedSubtitle = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        // Only when the low two bits of the incoming flags equal 2 does the composer get asked
        // whether it may skip; for example, 10 & 3 = 2 qualifies but 9 & 3 = 1 does not.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The content's parameter order differs from the constructor's order, so both lists must
        // be kept matched by field name. Both flag ints are sent as 0.
        ViewKt.MultipleSelectionDialogContent(this.$options, this.$confirmButtonTitle, this.$onConfirmClick, this.$dismissButtonTitle, this.$onDismissRequest, this.$title, this.$initialSelection, this.$decoratedSubtitle, composerImpl, 0, 0);
        return Unit.INSTANCE;
    }
}
