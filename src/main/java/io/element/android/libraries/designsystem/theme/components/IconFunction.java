/*
 * Re-runs an icon call from captured arguments, using classId to choose between a target that
 * takes an ImageVector and one that takes a Painter. Both targets share the description, modifier,
 * tint and defaults mask. invoke casts the composer to ComposerImpl and unboxes the flags argument
 * without using it. It then forwards the captured changed mask, with its low bit set, through
 * AnchoredGroupPath.updateChangedFlags.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class IconFunction implements Function2 {
    public final int classId;
    /**
     * Typed as Object because its class depends on classId: an ImageVector for 0 and a Painter for
     * any other value. A mismatch fails with ClassCastException in invoke.
     */
    public final Object icon;
    public final String description;
    public final Modifier modifier;
    public final long tint;
    public final int changed;
    public final int defaults;

    public IconFunction(Object icon, String description, Modifier modifier, long tint, int changed, int defaults, int classId) {
        this.classId = classId;
        this.icon = icon;
        this.description = description;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.classId) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                Jsoup.Icon_ww6aTOc((ImageVector) this.icon, this.description, this.modifier, this.tint, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Every classId other than 0, not only 1, takes the Painter path.
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                Jsoup.Icon_ww6aTOc_4((Painter) this.icon, this.description, this.modifier, this.tint, composerImpl2, AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
