/*
 * Captures two floats, a Modifier, a long and an int so the placeholder composable can be rerun
 * later as a two-argument function. On invoke the first argument is cast to ComposerImpl, the
 * second is ignored, and the stored values are forwarded.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.libraries.architecture.BindingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PlaceholderAtomKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ int f$4;

    /**
     * Parameter order differs from field order: i is stored in f$4 and modifier in f$2, so keep
     * call sites and the invoke argument order in step.
     */
    public /* synthetic */ PlaceholderAtomKt$$ExternalSyntheticLambda1(float f, float f2, int i, long j, Modifier modifier) {
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = modifier;
        this.f$3 = j;
        this.f$4 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$4 | 1);
        BindingsKt.PlaceholderAtom_aqb1VHs(this.f$0, this.f$1, updateChangedFlags, this.f$3, composer, this.f$2);
        return Unit.INSTANCE;
    }
}
