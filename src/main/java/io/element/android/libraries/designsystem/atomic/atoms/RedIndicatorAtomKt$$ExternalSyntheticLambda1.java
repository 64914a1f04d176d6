/*
 * Holds the arguments of the red indicator composable and replays them when invoked with a
 * ComposerImpl, discarding the second argument and returning Unit each time.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.matrix.api.room.StartDMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class RedIndicatorAtomKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ float f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ int f$5;

    public /* synthetic */ RedIndicatorAtomKt$$ExternalSyntheticLambda1(Modifier modifier, float f, float f2, long j, int i, int i2) {
        this.f$0 = modifier;
        this.f$1 = f;
        this.f$2 = f2;
        this.f$3 = j;
        this.f$4 = i;
        this.f$5 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // Bit 1 is always set on the stored flags before conversion, so a stored 6 becomes 7 and a
        // stored 0 becomes 1.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$4 | 1);
        // The arguments follow the constructor order, with the composer and converted flags placed
        // before f$5, which is passed through as is.
        StartDMKt.RedIndicatorAtom_Zi_j2fk(this.f$0, this.f$1, this.f$2, this.f$3, composer, updateChangedFlags, this.f$5);
        return Unit.INSTANCE;
    }
}
