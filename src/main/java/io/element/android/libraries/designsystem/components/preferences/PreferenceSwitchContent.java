/*
 * Holds the full argument set of a preference row with a toggle and replays it into either
 * PreferenceSwitch or PreferenceCheckbox. The choice comes from the $r8$classId passed at
 * construction. That selector is final, so the composable an instance calls never changes, while
 * both paths receive the same ten values and two flag words.
 */
package io.element.android.libraries.designsystem.components.preferences;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class PreferenceSwitchContent implements Function2 {
    public final int $r8$classId;
    public final String $title;
    public final boolean $checked;
    public final Function1 $onCheckedChange;
    public final Modifier $modifier;
    public final String $subtitle;
    public final boolean $enabled;
    public final ImageVector $icon;
    public final Integer $badgeRes;
    public final boolean $showDivider;
    public final int $$changed;
    public final int $$default;

    /**
     * The selector comes last, after the flag words. Every other parameter maps one to one onto
     * the field in the same position.
     */
    public PreferenceSwitchContent(final String str, final boolean z, final Function1 function1, final Modifier modifier, final String str2, final boolean z2, final ImageVector imageVector, final Integer num, final boolean z3, final int i, final int i2, int classId) {
        super();
        this.$r8$classId = classId;
        this.$title = str;
        this.$checked = z;
        this.$onCheckedChange = function1;
        this.$modifier = modifier;
        this.$subtitle = str2;
        this.$enabled = z2;
        this.$icon = imageVector;
        this.$badgeRes = num;
        this.$showDivider = z3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Casts the second argument to int through Integer, so a non-Integer value throws before
        // either composable runs.
        this.invoke((ComposerImpl) object, (int) object2);
        return Unit.INSTANCE;
    }

    /**
     * Both branches forward identical arguments and the same derived flags: the stored $$changed
     * with bit 0 set, passed through updateChangedFlags. i is never consulted.
     */
    public final void invoke(final ComposerImpl composer, final int i) {
        // 0 renders the switch variant, anything else the checkbox variant
        switch (this.$r8$classId) {
            case 0:
                Jsoup.PreferenceSwitch(this.$title, this.$checked, this.$onCheckedChange, this.$modifier, this.$subtitle, this.$enabled, this.$icon, this.$badgeRes, this.$showDivider, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1), this.$$default);
                break;
            default:
                UnsignedKt.PreferenceCheckbox(this.$title, this.$checked, this.$onCheckedChange, this.$modifier, this.$subtitle, this.$enabled, this.$icon, this.$badgeRes, this.$showDivider, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1), this.$$default);
                break;
        }
    }
}
