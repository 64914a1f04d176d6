/*
 * Stores a Modifier, float, long, boolean, String and two ints. On invoke it casts the first
 * argument to ComposerImpl, ignores the second, and calls the unread indicator composable in
 * RoomListViewKt with the stored values.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.element.android.features.roomlist.impl.RoomListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class UnreadIndicatorAtomKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ long f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;

    public /* synthetic */ UnreadIndicatorAtomKt$$ExternalSyntheticLambda1(Modifier modifier, float f, long j, boolean z, String str, int i, int i2) {
        this.f$0 = modifier;
        this.f$1 = f;
        this.f$2 = j;
        this.f$3 = z;
        this.f$4 = str;
        this.f$5 = i;
        this.f$6 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // f$5 has bit 1 ORed in before updateChangedFlags, so 0 becomes 1 and 4 becomes 5, while
        // f$6 goes through unchanged.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$5 | 1);
        // The arguments keep the constructor order, with the composer and converted flags inserted
        // just before f$6.
        RoomListViewKt.UnreadIndicatorAtom_Ou1YvPQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, updateChangedFlags, this.f$6);
        return Unit.INSTANCE;
    }
}
