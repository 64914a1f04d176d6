/*
 * Replays one of two composable calls with the arguments captured at construction. One is
 * LogUtils.SegmentedButton for a segment inside a SingleChoiceSegmentedButtonScopeWrapper; the
 * other is DecodeUtils.MainActionButton for an icon button. Each constructor fixes classId, and
 * invoke switches on it to choose the target and to cast the shared Object fields back to the
 * types that constructor stored. Both branches take the composer from the first argument, unbox
 * and discard the integer second argument, and return Unit.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import coil.decode.DecodeUtils;

import io.sentry.util.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonLambda0 implements Function2 {
    /**
     * Only the two constructors set it, to 0 or 1, so the default branch of invoke runs only for
     * objects built with the icon-button constructor.
     */
    public final int classId;

    public SegmentedButtonLambda0(SingleChoiceSegmentedButtonScopeWrapper singleChoiceSegmentedButtonScopeWrapper, int i, int i2, boolean z, Function0 function0, String str, Modifier modifier, MutableInteractionSourceImpl mutableInteractionSourceImpl, boolean z2, int i3) {
        this.classId = 0;
        this.target = singleChoiceSegmentedButtonScopeWrapper;
        this.index = i;
        this.count = i2;
        this.enabled = z;
        this.onClick = function0;
        this.text = str;
        this.modifier = modifier;
        this.source = mutableInteractionSourceImpl;
        this.selected = z2;
        this.changed = i3;
    }

    public final int count;
    public final boolean enabled;
    public final int index;
    public final int changed;
    /**
     * Holds a SingleChoiceSegmentedButtonScopeWrapper when classId is 0 and an ImageVector when it
     * is 1.
     */
    public final Object target;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Holds a MutableInteractionSourceImpl when classId is 0 and a String when it is 1.
     */
    public final Object source;
    public final Modifier modifier;
    public final String text;

    public SegmentedButtonLambda0(String str, ImageVector imageVector, Function0 function0, Modifier modifier, boolean z, String str2, boolean z2, int i, int i2, int i3) {
        this.classId = 1;
        this.text = str;
        this.target = imageVector;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.source = str2;
        this.selected = z2;
        this.index = i;
        this.count = i2;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit of the captured mask, which the Compose runtime
                // reads as a forced call, so the repeated call is not skipped as unchanged.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                boolean z = this.selected;
                Object obj3 = this.source;
                LogUtils.SegmentedButton((SingleChoiceSegmentedButtonScopeWrapper) this.target, this.index, this.count, this.enabled, this.onClick, this.text, this.modifier, (MutableInteractionSourceImpl) obj3, z, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // In this branch count, not changed, supplies the forced mask: a count of 6 gives
                // 6 | 1 = 7 before updateChangedFlags. Index is passed as an ordinary int ahead of
                // the composer, and changed follows it unaltered.
                int i2 = this.count;
                int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(i2 | 1);
                int i3 = this.index;
                int i4 = this.changed;
                DecodeUtils.MainActionButton(this.text, (ImageVector) this.target, this.onClick, this.modifier, this.enabled, (String) this.source, this.selected, i3, composer2, updateChangedFlags2, i4);
                return Unit.INSTANCE;
        }
    }
}
