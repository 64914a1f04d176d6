/*
 * Captures every argument of one PreferenceIcon_kbVaWH0 call and replays them unchanged, with the
 * supplied composer, on each invoke. These are the modifier, icon, optional badge resource,
 * checked state, optional tint, enabled and dimmed flags, plus the two flag words.
 */
package io.element.android.libraries.designsystem.components.preferences.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.select.Collector;

public final class PreferenceIconRenderer implements Function2 {
    public final Modifier $modifier;
    public final ImageVector $icon;
    /**
     * Nullable, like $tint; a null here is forwarded as is.
     */
    public final Integer $badgeRes;
    public final boolean $checked;
    public final Color $tint;
    public final boolean $enabled;
    public final boolean $dimmed;
    public final int $$changed;
    public final int $$default;

    public PreferenceIconRenderer(final Modifier modifier, final ImageVector imageVector, final Integer num, final boolean z, final Color color, final boolean z2, final boolean z3, final int i, final int i2) {
        super();
        this.$modifier = modifier;
        this.$icon = imageVector;
        this.$badgeRes = num;
        this.$checked = z;
        this.$tint = color;
        this.$enabled = z2;
        this.$dimmed = z3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        this.invoke((ComposerImpl) object, (int) object2);
        return Unit.INSTANCE;
    }

    public final void invoke(final ComposerImpl composer, final int i) {
        // i is not used. The $$default bits, such as the 117 passed in
        // PreferenceIconPreviewContent, travel unchanged, while $$changed gains bit 0.
        Collector.PreferenceIcon_kbVaWH0(this.$modifier, this.$icon, this.$badgeRes, this.$checked, this.$tint, this.$enabled, this.$dimmed, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1), this.$$default);
    }
}
