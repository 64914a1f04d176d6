/*
 * Dispatches to one of thirty preview functions chosen by the classId captured at construction,
 * and holds no state besides that id and the changed mask. As a Function2 it receives a composer
 * and a flags value. It casts the composer to ComposerImpl once, before the switch, and unboxes
 * the flags only to check their type. Each target receives the result of
 * AnchoredGroupPath.updateChangedFlags applied to the changed mask with its low bit set, passed as
 * the first argument with the composer second.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.sentry.DateUtils;
import io.sentry.SentryUUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt__SequencesJVMKt;

import kotlinx.datetime.TimeZoneKt;

import org.jsoup.Jsoup;
import org.jsoup.select.Collector;
import org.jsoup.select.NodeTraversor;

public final class IconPreviewsFunction implements Function2 {
    public final int classId;
    public final int changed;

    /**
     * The constructor takes changed before classId; swapping the two would select a different
     * preview and send a wrong flags mask.
     */
    public IconPreviewsFunction(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Because this cast comes before the switch, a composer that is not a ComposerImpl fails
        // the same way for every classId, before any preview runs.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlags).intValue();
        // Values 0 through 28 each have their own case, while 29, any larger value and any
        // negative value all fall to the default, ListItemThreeLinesTrailingIconPreview. For
        // example, an instance built with classId 13 calls MapsKt__MapsKt.IconButtonPreview.
        switch (this.classId) {
            // Every case computes the flags the same way and returns Unit.INSTANCE. Adding a
            // target therefore means a new case with the same two lines, plus a matching classId
            // from whoever builds the instance.
            case 0:
                Jsoup.IconImageVectorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 1:
                ButtonKt.TextButtonLargeLowPaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 2:
                DateUtils.CheckboxesPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 3:
                ResultKt.CircularProgressIndicatorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 4:
                UnsignedKt.DropdownMenuItemPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            // Cases 5 through 10 all target methods on SentryUUID: the filled text field variants
            // and ContentToPreview.
            case 5:
                SentryUUID.FilledTextFieldValueLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 6:
                SentryUUID.FilledTextFieldValueTextFieldDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 7:
                SentryUUID.FilledTextFieldLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 8:
                SentryUUID.FilledTextFieldDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 9:
                SentryUUID.FilledTextFieldValueContentToPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 10:
                SentryUUID.ContentToPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 11:
                TimeZoneKt.FloatingActionButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 12:
                CollectionsKt__CollectionsKt.HorizontalDividerPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 13:
                MapsKt__MapsKt.IconButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 14:
                SetsKt.IconColorButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 15:
                Collector.IconToggleButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 16:
                NodeTraversor.LinearProgressIndicatorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            // From here through the default, every target is a method on
            // SequencesKt__SequencesJVMKt, giving twelve numbered cases plus the default branch.
            case 17:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesTrailingCheckBoxErrorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 18:
                SequencesKt__SequencesJVMKt.ListItemThreeLinesTrailingSwitchPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 19:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesTrailingIconErrorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 20:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesTrailingCheckBoxPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 21:
                SequencesKt__SequencesJVMKt.ListItemThreeLinesTrailingRadioButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 22:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesTrailingIconPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 23:
                SequencesKt__SequencesJVMKt.ListItemSingleLineTrailingCheckBoxPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 24:
                SequencesKt__SequencesJVMKt.ListItemThreeLinesLeadingSwitchPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 25:
                SequencesKt__SequencesJVMKt.ListItemSingleLineLeadingCheckboxPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 26:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesLeadingCheckboxPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 27:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesBothIconsPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            case 28:
                SequencesKt__SequencesJVMKt.ListItemTwoLinesLeadingCheckboxErrorPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
            default:
                SequencesKt__SequencesJVMKt.ListItemThreeLinesTrailingIconPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composerImpl);
                return Unit.INSTANCE;
        }
    }
}
