/*
 * Re-invokes one of two composables in LifecyclesKt, PermanentChild$1 or PermanentChild, for a
 * stored LoggedInFlowNode and PermanentNavModel. It does this as a two-argument function of a
 * composer and an Integer, the shape updateScope takes. The constructor fixes the target through
 * $r8$classId and keeps the flags from the first call. On each invoke those flags get bit 0 set
 * and pass through updateChangedFlags.
 */
package com.bumble.appyx.core.composable;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil3.util.LifecyclesKt;

import com.bumble.appyx.core.navigation.model.permanent.PermanentNavModel;

import io.element.android.appnav.LoggedInFlowNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermanentChildKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Flags from the first call, reused on every invoke instead of the Integer that invoke
     * receives.
     */
    public final int $$changed;
    /**
     * 0 picks PermanentChild$1; every other value picks PermanentChild.
     */
    public final int $r8$classId;
    public final PermanentNavModel permanentNavModel;
    public final LoggedInFlowNode thisNode;

    public PermanentChildKt$$ExternalSyntheticLambda0(LoggedInFlowNode node, PermanentNavModel permanentNavModel, int $$changed, int classId) {
        this.$r8$classId = classId;
        switch (classId) {
            case 1:
                // Reading the singleton's lambda makes sure its holder class is initialized
                ComposableLambdaImpl lambda_1 = ComposableSingletons$PermanentChildKt.lambda_1;
                this.thisNode = node;
                this.permanentNavModel = permanentNavModel;
                this.$$changed = $$changed;
                return;
            default:
                this.thisNode = node;
                this.permanentNavModel = permanentNavModel;
                this.$$changed = $$changed;
                return;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        PermanentNavModel permanentNavModel = this.permanentNavModel;
        LoggedInFlowNode node = this.thisNode;
        int changed = this.$$changed;
        int classId = this.$r8$classId;
        ComposerImpl composer = (ComposerImpl) composerObject;
        ((Integer) changedObject).getClass();
        // The getClass call on the Integer above only throws NullPointerException when it is null,
        // and its value is never used. The stored flags go out instead with bit 0 set, so a stored
        // 4 becomes 5 before updateChangedFlags.
        switch (classId) {
            case 0:
                LifecyclesKt.PermanentChild$1(node, permanentNavModel, composer, AnchoredGroupPath.updateChangedFlags(changed | 1));
                return unit;
            default:
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed | 1);
                ComposableLambdaImpl lambda_1 = ComposableSingletons$PermanentChildKt.lambda_1;
                LifecyclesKt.PermanentChild(node, permanentNavModel, composer, updateChangedFlags);
                return unit;
        }
    }
}
