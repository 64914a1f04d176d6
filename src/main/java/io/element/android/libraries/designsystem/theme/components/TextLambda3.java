/*
 * Runs one of fifteen composables chosen by classId, each taking only a flags int and the
 * composer. Their names cover previews for text, top app bar, date picker, menu and time picker,
 * plus keyboard-hiding, play and pause icon and recording-dot functions. It follows the same
 * pattern as TextLambda2. The composer comes from the first argument, and the integer second
 * argument is unboxed and discarded. The stored mask gets bit 0 set and passes through
 * updateChangedFlags before the call.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.sentry.DateUtils;
import io.sentry.SentryUUID;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.TimeZoneKt;

import org.jsoup.nodes.NodeUtils;

public final class TextLambda3 implements Function2 {
    /**
     * Values 0 to 13 pick a case; 14 and any other value, negative included, reach the default
     * branch.
     */
    public final int classId;

    /**
     * As in TextLambda2, the first parameter is the mask and the second is the selector. So
     * TextLambda3(0, 10) calls NodeUtils.HideKeyboardWhenDisposed with updateChangedFlags(1).
     */
    public TextLambda3(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Every branch returns Unit.INSTANCE, so callers learn nothing from the return
                // value.
                ExceptionsKt.TextDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                ExceptionsKt.ContentToPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer2);
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                DateUtils.TopAppBarPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer3);
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composer4 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 3 to 5 call SentryUUID. Case 5's target is ContentToPreview$1, a different
                // function from the ExceptionsKt.ContentToPreview called in case 1.
                SentryUUID.DatePickerLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer4);
                return Unit.INSTANCE;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                SentryUUID.DatePickerDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer5);
                return Unit.INSTANCE;
            case 5:
                ComposerImpl composer6 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                SentryUUID.ContentToPreview$1(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer6);
                return Unit.INSTANCE;
            case 6:
                ComposerImpl composer7 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                TimeZoneKt.MenuPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer7);
                return Unit.INSTANCE;
            case 7:
                ComposerImpl composer8 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 7 to 9 are the CollectionsKt__CollectionsKt time-picker previews, one
                // orientation or theme per number.
                CollectionsKt__CollectionsKt.TimePickerHorizontalPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer8);
                return Unit.INSTANCE;
            case 8:
                ComposerImpl composer9 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                CollectionsKt__CollectionsKt.TimePickerVerticalDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer9);
                return Unit.INSTANCE;
            case 9:
                ComposerImpl composer10 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                CollectionsKt__CollectionsKt.TimePickerVerticalLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer10);
                return Unit.INSTANCE;
            case 10:
                ComposerImpl composer11 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // From here on the target names carry no Preview suffix, yet the targets take the
                // same two arguments and get the same forced mask.
                NodeUtils.HideKeyboardWhenDisposed(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer11);
                return Unit.INSTANCE;
            case 11:
                ComposerImpl composer12 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                SetsKt.PauseIcon(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer12);
                return Unit.INSTANCE;
            case 12:
                ComposerImpl composer13 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                SetsKt.PlayIcon(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer13);
                return Unit.INSTANCE;
            case 13:
                ComposerImpl composer14 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // NodeUtils serves three cases, 10, 13 and the default, which are not adjacent. A
                // change to NodeUtils targets means checking all three.
                NodeUtils.PausedRecordingDot(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer14);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer15 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                NodeUtils.RedRecordingDot(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer15);
                return Unit.INSTANCE;
        }
    }
}
