/*
 * Re-runs one call to NodeTraversor.LinearProgressIndicator_LxG7B9w with a progress value, two
 * colors, a modifier and two defaults masks captured at construction, as a Function2 over a
 * composer and a flags value.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.select.NodeTraversor;

public final class LinearProgressIndicatorAltFunction implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float progress;
    public final long trackColor;
    public final int defaults;
    public final int changed;
    public final int defaults2;

    public LinearProgressIndicatorAltFunction(Modifier modifier, long color, float progress, long trackColor, int defaults, int changed, int defaults2) {
        this.modifier = modifier;
        this.color = color;
        this.progress = progress;
        this.trackColor = trackColor;
        this.defaults = defaults;
        this.changed = changed;
        this.defaults2 = defaults2;
    }

    /**
     * The updated flags are computed into a local first and passed third, between defaults and
     * defaults2, and the modifier goes last. Because the target's parameter order differs from the
     * field order, arguments must be matched by position when either side changes.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlags).intValue();
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
        NodeTraversor.LinearProgressIndicator_LxG7B9w(this.progress, this.defaults, updateChangedFlags, this.defaults2, this.color, this.trackColor, composerImpl, this.modifier);
        return Unit.INSTANCE;
    }
}
