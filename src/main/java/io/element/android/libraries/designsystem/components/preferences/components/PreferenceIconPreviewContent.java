/*
 * Draws one of four preview bodies for a single ImageVector, chosen by the $r8$classId fixed at
 * construction. Each body first checks the incoming flags so that a skippable call returns without
 * drawing. Otherwise, cases 0 and 1 draw PreferenceIcon_kbVaWH0 directly, and the remaining cases
 * delegate to the plain and badge preview composables.
 */
package io.element.android.libraries.designsystem.components.preferences.components;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.select.Collector;

public final class PreferenceIconPreviewContent implements Function2 {
    public final int $r8$classId;
    public final ImageVector $content;

    public PreferenceIconPreviewContent(final ImageVector imageVector, int classId) {
        super();
        this.$r8$classId = classId;
        this.$content = imageVector;
    }


    public final void invoke(final ComposerImpl composer, final int i) {
        // $r8$classId picks which preview body this instance renders
        switch (this.$r8$classId) {
            case 0:
                // With i = 2 and skipping allowed, the existing output is kept; the same test
                // guards every case.
                if ((i & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // 117 is binary 1110101, which sets bits 0, 2, 4, 5 and 6, the positions of
                    // the null and false arguments here. Only bits 1 and 3, for the icon and the
                    // fourth argument, are left clear.
                    Collector.PreferenceIcon_kbVaWH0(null, this.$content, null, false, null, false, false, composer, 0xC00, 117);
                }
                break;
            case 1:
                if ((i & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Differs from case 0 only in passing true as the fourth argument, which is
                    // the checked slot in the order PreferenceIconRenderer uses.
                    Collector.PreferenceIcon_kbVaWH0(null, this.$content, null, true, null, false, false, composer, 0xC00, 117);
                }
                break;
            case 2:
                if ((i & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 2 and 3 pass no flag bits to the preview composables.
                    Collector.PreferenceIconPreview(this.$content, composer, 0);
                }
                break;
            default:
                if ((i & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Collector.PreferenceIconWithBadgePreview(this.$content, composer, 0);
                }
                break;
        }
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        this.invoke((ComposerImpl) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
