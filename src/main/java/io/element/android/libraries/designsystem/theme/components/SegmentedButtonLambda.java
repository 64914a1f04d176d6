/*
 * Captures the arguments of one of two composable calls so that a composer can run that call
 * again. invoke receives the composer and, by classId, calls either
 * RoomIsDmCheckKt.SegmentedButton or AppScope.MainActionButton with the stored values. Each
 * constructor fixes classId, and several fields hold different kinds of value depending on it, so
 * a field's name does not always match its use. The stored flags are rewritten on each invoke
 * through AnchoredGroupPath.updateChangedFlags.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.element.android.libraries.di.AppScope;
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonLambda implements Function2 {
    /**
     * Chooses the branch in invoke: the scope-wrapper constructor sets 0 and the icon constructor
     * sets 1; any value other than 1 takes the default branch.
     */
    public final int classId;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;
    /**
     * For classId 1, count holds the flags that invoke rewrites and changed is the last argument,
     * passed on as is; for classId 0, count is the plain count argument of SegmentedButton and
     * changed holds the flags.
     */
    public final int changed;
    public final int count;
    public final int index;
    // Segmented button scope wrapper (classId 0) or icon (classId 1)
    public final Object scopeOrIcon;
    public final String label;
    // Interaction source (classId 0) or a text (classId 1)
    public final Object interactionSource;
    public final Modifier modifier;

    /**
     * Builds the classId 1 form; the string goes into interactionSource and i2 into count, which
     * are the fields invoke reads them back from.
     */
    public SegmentedButtonLambda(String label, ImageVector imageVector, Function0 function0, Modifier modifier, boolean z, String str, boolean z2, int i, int i2, int i3) {
        this.classId = 1;
        this.label = label;
        this.scopeOrIcon = imageVector;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.interactionSource = str;
        this.selected = z2;
        this.index = i;
        this.count = i2;
        this.changed = i3;
    }

    public SegmentedButtonLambda(SingleChoiceSegmentedButtonScopeWrapper singleChoiceSegmentedButtonScopeWrapper, int i, int i2, boolean z, Function0 function0, String str, Modifier modifier, MutableInteractionSourceImpl mutableInteractionSourceImpl, boolean z2, int i3) {
        this.classId = 0;
        this.scopeOrIcon = singleChoiceSegmentedButtonScopeWrapper;
        this.index = i;
        this.count = i2;
        this.enabled = z;
        this.onClick = function0;
        this.label = str;
        this.modifier = modifier;
        this.interactionSource = mutableInteractionSourceImpl;
        this.selected = z2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 1:
                ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                AppScope.MainActionButton(this.label, (ImageVector) this.scopeOrIcon, this.onClick, this.modifier, this.enabled, (String) this.interactionSource, this.selected, this.index, composer, AnchoredGroupPath.updateChangedFlags(this.count | 1), this.changed);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                RoomIsDmCheckKt.SegmentedButton((SingleChoiceSegmentedButtonScopeWrapper) this.scopeOrIcon, this.index, this.count, this.enabled, this.onClick, this.label, this.modifier, (MutableInteractionSourceImpl) this.interactionSource, this.selected, composer2, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
