/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * composer and an Integer, so one class serves both an icon and an info list item. The constructor
 * used fixes variant, and the shared Object fields receive values of different types depending on
 * which constructor ran. invoke switches on variant to cast those fields back to the types that
 * constructor stored. Each call receives the stored changed mask with bit 0 set and passed through
 * updateChangedFlags.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.element.android.features.login.impl.util.UtilKt;
import io.element.android.libraries.designsystem.atomic.molecules.InfoListItemPosition;
import io.element.android.libraries.matrix.api.room.StartDMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentInvoker implements Function2 {
    // 0 draws an icon, any other value an info list item.
    public final int variant;
    /**
     * Holds an InfoListItemPosition for variant 1 and an AndroidImageBitmap for variant 0; invoke
     * casts it by variant, so a value of the other type would throw ClassCastException.
     */
    public final Object $backgroundColor;
    public final long $color;
    /**
     * Holds a ComposableLambdaImpl for variant 1 and an ImageVector for variant 0.
     */
    public final Object $icon;
    public final Modifier $modifier;
    /**
     * Holds a Function2 for variant 1 and an Integer for variant 0.
     */
    public final Object $onBackgroundColor;
    public final int $$changed;

    public IconContentInvoker(ComposableLambdaImpl composableLambdaImpl, InfoListItemPosition infoListItemPosition, long j, Modifier modifier, Function2 function2, int i) {
        // Any nonzero variant takes the default branch of invoke, which expects exactly the types
        // stored by this constructor.
        this.variant = 1;
        this.$icon = composableLambdaImpl;
        this.$backgroundColor = infoListItemPosition;
        this.$color = j;
        this.$modifier = modifier;
        this.$onBackgroundColor = function2;
        this.$$changed = i;
    }

    public IconContentInvoker(Modifier modifier, long j, ImageVector imageVector, AndroidImageBitmap androidImageBitmap, Integer num, int i) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$color = j;
        this.$icon = imageVector;
        this.$backgroundColor = androidImageBitmap;
        this.$onBackgroundColor = num;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                // OR-ing 1 sets bit 0 of the mask before updateChangedFlags, so a stored 4 becomes
                // 5 and a stored 5 stays 5.
                StartDMKt.Icon_FU0evQE(this.$modifier, this.$color, (ImageVector) this.$icon, (AndroidImageBitmap) this.$backgroundColor, (Integer) this.$onBackgroundColor, (ComposerImpl) obj, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                unit2 = Unit.INSTANCE;
                break;
            default:
                ((Integer) obj2).getClass();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                UtilKt.InfoListItemMolecule_T042LqI((ComposableLambdaImpl) this.$icon, (InfoListItemPosition) this.$backgroundColor, this.$color, this.$modifier, (Function2) this.$onBackgroundColor, (ComposerImpl) obj, updateChangedFlags);
                unit2 = Unit.INSTANCE;
                break;
        }
        return unit2;
    }
}
