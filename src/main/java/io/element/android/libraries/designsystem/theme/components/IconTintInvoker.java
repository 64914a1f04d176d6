/*
 * Replays StartDMKt.Icon_ww6aTOc_3 with a stored drawable id, content description, modifier and
 * tint when invoked with a composer and an Integer.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.matrix.api.room.StartDMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconTintInvoker implements Function2 {
    public final String $contentDescription;
    public final int $drawableId;
    public final int $isBitmap;
    public final Modifier $modifier;
    public final long $tint;
    public final int $autoMirror;

    /**
     * Parameter order differs from field order: i is $drawableId, i2 is $isBitmap and i3 is
     * $autoMirror.
     */
    public IconTintInvoker(int i, String str, Modifier modifier, long j, int i2, int i3) {
        this.$drawableId = i;
        this.$contentDescription = str;
        this.$modifier = modifier;
        this.$tint = j;
        this.$isBitmap = i2;
        this.$autoMirror = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // $isBitmap serves as the changed mask: it gets bit 0 set and goes through
        // updateChangedFlags. $autoMirror is passed untouched as the last argument.
        StartDMKt.Icon_ww6aTOc_3(this.$drawableId, this.$contentDescription, this.$modifier, this.$tint, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$isBitmap | 1), this.$autoMirror);
        return Unit.INSTANCE;
    }
}
