/*
 * Re-runs one of four composable-style calls from arguments captured at construction, acting as a
 * Function2 that receives a composer and a flags value. The classId field picks the target, and
 * first and second are untyped slots whose real types depend on that branch, so they must be
 * filled to match it. Each call casts the composer to ComposerImpl and unboxes the flags argument
 * only as a type check. It then forwards the captured changed mask, with its low bit set, through
 * AnchoredGroupPath.updateChangedFlags.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.text.TextStyle;

import com.giphy.sdk.core.GPHCore;

import io.element.android.libraries.designsystem.theme.components.customListItem.CustomInternalListItemKt;
import io.element.android.libraries.designsystem.theme.components.customListItem.CustomTypographyKeyTokens;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class IconAlternateFunction implements Function2 {
    public final int classId;
    public final long color;
    /**
     * Holds the first branch argument: an AndroidImageBitmap for classId 0, a Function1 for 1, a
     * CustomTypographyKeyTokens for 2, and a TextStyle for any other value.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The caller supplies classId here, and the casts in invoke throw ClassCastException if first
     * and second do not have the types that branch expects.
     */
    public IconAlternateFunction(long color, Object first, Function second, int changed, int classId) {
        this.classId = classId;
        this.color = color;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The value of the flags argument is discarded after unboxing, so only the captured changed
     * mask reaches the target; every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.classId) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                Jsoup.Icon_ww6aTOc_2((AndroidImageBitmap) this.first, (Modifier) this.second, this.color, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                GPHCore.ColorPickerDialog_3J_VO9M(this.color, (Function1) this.first, (Function0) this.second, composerImpl2, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                CustomInternalListItemKt.ProvideTextStyleFromToken_3J_VO9M(this.color, (CustomTypographyKeyTokens) this.first, (Function2) this.second, composerImpl3, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any classId other than 0, 1 or 2 lands here; for example, 3 and -1 both call
            // ProvideContentColorTextStyle_3J_VO9M.
            default:
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                CustomInternalListItemKt.ProvideContentColorTextStyle_3J_VO9M(this.color, (TextStyle) this.first, (Function2) this.second, composerImpl4, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes classId at 0 and stores the bitmap and modifier in the generic slots that case 0 casts
     * back.
     */
    public IconAlternateFunction(AndroidImageBitmap bitmap, Modifier modifier, long color, int changed) {
        this.classId = 0;
        this.first = bitmap;
        this.second = modifier;
        this.color = color;
        this.changed = changed;
    }
}
