/*
 * Re-runs one call to NodeTraversor.LinearProgressIndicator_lZ9N0xM from captured arguments, a
 * Function0 alongside a progress float, colors, a modifier and two defaults masks, as a Function2
 * over a composer and a flags value.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jsoup.select.NodeTraversor;

public final class LinearProgressIndicatorFunction implements Function2 {
    public final Function0 function;
    public final Modifier modifier;
    public final float progress;
    public final long color;
    public final long trackColor;
    public final int defaults;
    public final int changed;
    public final int defaults2;

    public LinearProgressIndicatorFunction(Function0 function, Modifier modifier, float progress, long color, long trackColor, int defaults, int changed, int defaults2) {
        this.function = function;
        this.modifier = modifier;
        this.progress = progress;
        this.color = color;
        this.trackColor = trackColor;
        this.defaults = defaults;
        this.changed = changed;
        this.defaults2 = defaults2;
    }

    /**
     * The flags argument is unboxed only as a type check. The changed mask, with its low bit set
     * and passed through AnchoredGroupPath.updateChangedFlags, goes in after the composer;
     * defaults comes before the composer and defaults2 comes last.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlags).intValue();
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
        // Copying function and defaults into locals leaves the call unchanged, since both fields
        // are final.
        Function0 function0 = this.function;
        int i = this.defaults;
        NodeTraversor.LinearProgressIndicator_lZ9N0xM(function0, this.modifier, this.progress, this.color, this.trackColor, i, composerImpl, updateChangedFlags, this.defaults2);
        return Unit.INSTANCE;
    }
}
