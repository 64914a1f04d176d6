/*
 * Packs three unrelated composable calls into one Function2: a bitmap icon, a color picker dialog
 * and a voice message recording. Each constructor fixes variant and fills the shared fields with
 * values of different types. invoke casts those values back according to variant. $containerColor
 * acts as the changed mask in every branch, getting bit 0 set and going through updateChangedFlags
 * before the call.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;

import io.element.android.libraries.di.RoomScope;
import io.element.android.libraries.matrix.api.room.StartDMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.HexFormatKt;

import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

public final class IconVariantInvoker implements Function2 {
    // 0 draws a bitmap icon, 1 a color picker dialog, any other value a voice message recording.
    public final int variant;
    /**
     * Carries the single long argument of each variant and is passed without conversion.
     */
    public final long $backgroundColor;
    /**
     * Holds an AndroidImageBitmap, a Function1 or an AbstractPersistentList for variants 0, 1 and
     * 2 respectively.
     */
    public final Object $info;
    /**
     * Holds a Modifier for variants 0 and 2 and a Function0 for variant 1.
     */
    public final Object $isEnabled;
    public final int $containerColor;

    public IconVariantInvoker(AndroidImageBitmap androidImageBitmap, Modifier modifier, long j, int i) {
        this.variant = 0;
        this.$info = androidImageBitmap;
        this.$isEnabled = modifier;
        this.$backgroundColor = j;
        this.$containerColor = i;
    }

    /**
     * Sets variant to 2, but any value other than 0 or 1 would reach the same default branch.
     */
    public IconVariantInvoker(AbstractPersistentList abstractPersistentList, long j, Modifier modifier, int i) {
        this.variant = 2;
        this.$info = abstractPersistentList;
        this.$backgroundColor = j;
        this.$isEnabled = modifier;
        this.$containerColor = i;
    }

    /**
     * Stores the long first and then the two callbacks; no Modifier is kept for this call.
     */
    public IconVariantInvoker(long j, Function1 function1, Function0 function0, int i) {
        this.variant = 1;
        this.$backgroundColor = j;
        this.$info = function1;
        this.$isEnabled = function0;
        this.$containerColor = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                StartDMKt.Icon_ww6aTOc_2((AndroidImageBitmap) this.$info, (Modifier) this.$isEnabled, this.$backgroundColor, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$containerColor | 1));
                unit2 = Unit.INSTANCE;
                break;
            case 1:
                ((Integer) obj2).intValue();
                RoomScope.ColorPickerDialog_3J_VO9M(this.$backgroundColor, (Function1) this.$info, (Function0) this.$isEnabled, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$containerColor | 1));
                unit2 = Unit.INSTANCE;
                break;
            default:
                ((Integer) obj2).getClass();
                // A stored mask of 2 reaches updateChangedFlags as 3 here, the same adjustment the
                // other two branches make.
                HexFormatKt.VoiceMessageRecording_NcHsxvU((AbstractPersistentList) this.$info, this.$backgroundColor, (Modifier) this.$isEnabled, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$containerColor | 1));
                unit2 = Unit.INSTANCE;
                break;
        }
        return unit2;
    }
}
