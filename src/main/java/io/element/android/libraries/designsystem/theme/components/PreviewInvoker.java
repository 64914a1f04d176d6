/*
 * Maps an integer variant to one of thirty preview composables spread over several Kt classes, so
 * a single Function2 type can restart any of them. invoke unboxes its Integer argument and then
 * switches on variant. It calls the chosen preview with $$changed, bit 0 set and passed through
 * updateChangedFlags, followed by the composer. Values 0 through 28 are matched explicitly, and
 * every other value, including negatives, falls to the default branch.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.element.android.features.logout.impl.LogoutViewKt;
import io.element.android.features.roomlist.impl.RoomListViewKt;
import io.element.android.features.share.impl.ShareViewKt;
import io.element.android.libraries.androidutils.ui.ViewKt;
import io.element.android.libraries.architecture.BindingsKt;
import io.element.android.libraries.designsystem.ColorUtilKt;
import io.element.android.libraries.di.AppScope;
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt;
import io.element.android.libraries.matrix.api.room.StartDMKt;
import io.element.android.libraries.matrix.ui.components.UserRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewInvoker implements Function2 {
    // Selects which preview composable this lambda invokes.
    public final int variant;
    public final int $$changed;

    /**
     * The first argument is the changed mask and the second the variant, which is the reverse of
     * the field order; swapping them picks a different preview.
     */
    public PreviewInvoker(int i, int i2) {
        this.variant = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2;
        ((Integer) obj2).intValue();
        // Each case sets bit 0 of $$changed before updateChangedFlags, so a stored 0 becomes 1 and
        // a stored 6 becomes 7.
        switch (this.variant) {
            // Variant 0 is the only branch that reaches StartDMKt. Every branch passes the flags
            // before the composer, unlike the icon invokers, which pass the composer first.
            case 0:
                StartDMKt.IconImageVectorPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 1:
                ColorUtilKt.DropdownMenuItemPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            // Variants 2 through 7 all route to LogoutViewKt text field and content previews. The
            // number is the only link between a constructed instance and the preview it runs, so
            // renumbering changes what an existing instance shows.
            case 2:
                LogoutViewKt.FilledTextFieldValueLightPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 3:
                LogoutViewKt.FilledTextFieldValueTextFieldDarkPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 4:
                LogoutViewKt.FilledTextFieldLightPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 5:
                LogoutViewKt.FilledTextFieldDarkPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 6:
                LogoutViewKt.FilledTextFieldValueContentToPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 7:
                LogoutViewKt.ContentToPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            // Variants 8 to 13 each reach a different class, in order ViewKt, UserRowKt,
            // RoomIsDmCheckKt, BindingsKt, ShareViewKt and RoomListViewKt.
            case 8:
                ViewKt.FloatingActionButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 9:
                UserRowKt.HorizontalDividerPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 10:
                RoomIsDmCheckKt.IconButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 11:
                BindingsKt.IconColorButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 12:
                ShareViewKt.IconToggleButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 13:
                RoomListViewKt.LinearProgressIndicatorPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            // Variants 14 to 28 and the default all call AppScope list item previews, sixteen in
            // total. They are numbered in no order of line count or trailing control, so the
            // number for a given preview must be looked up here.
            case 14:
                AppScope.ListItemTwoLinesTrailingCheckBoxErrorPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 15:
                AppScope.ListItemThreeLinesTrailingSwitchPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 16:
                AppScope.ListItemTwoLinesTrailingIconErrorPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 17:
                AppScope.ListItemTwoLinesTrailingCheckBoxPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 18:
                AppScope.ListItemThreeLinesTrailingRadioButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 19:
                AppScope.ListItemTwoLinesTrailingIconPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 20:
                AppScope.ListItemSingleLineTrailingCheckBoxPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 21:
                AppScope.ListItemThreeLinesLeadingSwitchPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 22:
                AppScope.ListItemSingleLineLeadingCheckboxPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 23:
                AppScope.ListItemTwoLinesLeadingCheckboxPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 24:
                AppScope.ListItemTwoLinesBothIconsPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 25:
                AppScope.ListItemTwoLinesLeadingCheckboxErrorPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 26:
                AppScope.ListItemThreeLinesTrailingIconPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 27:
                AppScope.ListItemTwoLinesTrailingRadioButtonPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            case 28:
                AppScope.ListItemTwoLinesSimplePreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
            // Catch-all: any variant outside 0 to 28, for example 29 or -1, runs
            // ListItemThreeLinesLeadingIconPreview instead of failing.
            default:
                AppScope.ListItemThreeLinesLeadingIconPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), (ComposerImpl) obj);
                unit2 = Unit.INSTANCE;
                break;
        }
        return unit2;
    }
}
