/*
 * Supplies zero-argument factories chosen by classId. Most cases call mutableStateOf with
 * NeverEqualPolicy.INSTANCE$3 and a fixed starting value. The remaining cases count the poll
 * history filters, throw a test crash, read a preferences modifier, or build a BuildMeta. Only
 * classId is kept between calls, so each invoke runs its branch again from scratch, and the result
 * depends only on that number.
 */
package io.element.android.features.roomlist.impl;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier;
import io.element.android.features.poll.impl.history.model.PollHistoryFilter;
import io.element.android.features.preferences.impl.root.PreferencesRootViewKt;
import io.element.android.libraries.core.meta.BuildMeta;
import io.element.android.libraries.core.meta.BuildType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared lambda body; classId selects which one runs.
public final class RoomListPresenterExternalSyntheticLambda0 implements Function0 {
    /**
     * Set once in the constructor. Any value outside 0 to 28, including a negative one, goes to
     * the default branch and yields a BuildMeta.
     */
    public final /* synthetic */ int classId;

    public /* synthetic */ RoomListPresenterExternalSyntheticLambda0(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The starting values are false in cases 0, 7, 8, 9, 14, 15, 17, 20, 24, 25, 26 and 28, an
        // empty string in 5, 6, 11, 12, 13, 16 and 22, and null in 10, 18, 19, 21 and 27. Only
        // case 23 starts at true.
        switch (this.classId) {
            case 0:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 1:
                // This is the only state here that starts from a poll history filter; it begins at
                // ONGOING.
                return AnchoredGroupPath.mutableStateOf(PollHistoryFilter.ONGOING, NeverEqualPolicy.INSTANCE$3);
            case 2:
                // Returns the number of PollHistoryFilter entries as a boxed Integer. For example,
                // an enum with two entries yields 2. It creates no state.
                return Integer.valueOf(PollHistoryFilter.getEntries().size());
            case 3:
                // This branch never returns a value. Every call throws, so a caller with classId 3
                // must expect the exception.
                throw new IllegalStateException("This crash is a test.");
            case 4:
                // Reads the ItemModifier field into a local that is not used afterwards, then
                // returns Unit rather than a state.
                Modifier itemModifier = PreferencesRootViewKt.ItemModifier;
                return Unit.INSTANCE;
            case 5:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 6:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 7:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 8:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 9:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 10:
                // The initial null carries no type, so the type of the state comes from how the
                // caller uses it.
                return AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.INSTANCE$3);
            case 11:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 12:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 13:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 14:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 15:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 16:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 17:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 18:
                return AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.INSTANCE$3);
            case 19:
                return AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.INSTANCE$3);
            case 20:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 21:
                return AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.INSTANCE$3);
            case 22:
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 23:
                // Unlike the other boolean cases, this state begins as true.
                return AnchoredGroupPath.mutableStateOf(Boolean.TRUE, NeverEqualPolicy.INSTANCE$3);
            case 24:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 25:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 26:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 27:
                return AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.INSTANCE$3);
            case 28:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            default:
                // Builds a debug BuildMeta from fixed literal values, with true as the second
                // argument. It is reached for classId 29 and for every other number not listed
                // above.
                BuildType buildType = BuildType.DEBUG;
                return new BuildMeta(buildType, true, "MyApp", "MyAppProd", "MyAppDesktop", "AppId", "aVersion", 123L, "aRevision", "aBranch", "aFlavor", "aFlavorShort", "BuildConfig.PANEL_BASE_URL", "BuildConfig.MATRIX_BASE_URL", "BuildConfig.INVITE_DOWNLOAD_URL");
        }
    }
}
