/*
 * Replays one of two icon preview composables for a stored ImageVector. The selector is fixed at
 * construction, and the stored flag word is re-derived on every call.
 */
package io.element.android.libraries.designsystem.components.preferences.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.select.Collector;

public final class PreferenceIconPreviewRunner implements Function2 {
    public final int $r8$classId;
    public final ImageVector $icon;
    public final int $$changed;

    public PreferenceIconPreviewRunner(final ImageVector imageVector, final int i, int classId) {
        super();
        this.$r8$classId = classId;
        this.$icon = imageVector;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Casts to Integer rather than Number, so a Long or any other Number type here throws
        // ClassCastException.
        this.invoke((ComposerImpl) object, ((Integer) object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final ComposerImpl composer, final int i) {
        // 0 runs the badge preview, anything else the plain preview
        switch (this.$r8$classId) {
            case 0:
                // Both branches pass $$changed through updateChangedFlags with bit 0 set; for
                // example, a stored 0 becomes 1.
                Collector.PreferenceIconWithBadgePreview(this.$icon, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1));
                break;
            default:
                Collector.PreferenceIconPreview(this.$icon, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1));
                break;
        }
    }
}
