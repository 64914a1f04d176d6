/*
 * Runs one of thirty composables chosen by classId; each takes only a flags int and the composer,
 * and most are named as previews of list, bottom sheet, search bar, snackbar, switch and text
 * field components. Every case does the same three things. It takes the composer from the first
 * argument and unboxes and discards the integer second argument. It then calls its target with the
 * stored mask after setting bit 0 and passing it through updateChangedFlags. The stored mask is
 * never modified, so repeated invokes pass the same value.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import io.sentry.util.FileUtils;
import io.sentry.util.Objects;
import io.sentry.util.UrlUtils;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.HexFormatKt;
import kotlin.time.DurationKt;

import okhttp3.Cookie$Companion;
import okhttp3.Handshake$Companion;
import okhttp3.Headers$Companion;

public final class TextLambda2 implements Function2 {
    /**
     * Set from the constructor's second parameter. Values 0 to 28 select a specific case, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int classId;

    /**
     * The parameter order is the reverse of the field order: the first int becomes changed and the
     * second becomes classId. So TextLambda2(4, 7) runs case 7 with a stored mask of 4, which
     * becomes updateChangedFlags(5).
     */
    public TextLambda2(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Callers must pass a ComposerImpl and a non-null Integer. Otherwise the cast
                // throws ClassCastException, or unboxing a null second argument throws
                // NullPointerException, before any target runs.
                ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // With changed 0 the forced mask is updateChangedFlags(1). The case number is the
                // only link to the target, so renumbering cases changes what existing
                // constructions run.
                ExceptionsKt.TextLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 1 and 2 both call into HexFormatKt. Each target receives only the prepared
                // mask and the composer, so anything it shows comes from inside the called
                // function.
                HexFormatKt.ListSectionHeaderPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer2);
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                HexFormatKt.ListSectionHeaderWithDescriptionAndDividerPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer3);
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composer4 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 3 to 7 are the ByteStreamsKt supporting-text variants, which differ only
                // in the function named. They share the mask handling with every other case, so a
                // change to that handling must be made in all of them.
                ByteStreamsKt.ListSupportingTextDefaultPaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer4);
                return Unit.INSTANCE;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                ByteStreamsKt.ListSupportingTextNoPaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer5);
                return Unit.INSTANCE;
            case 5:
                ComposerImpl composer6 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                ByteStreamsKt.ListSupportingTextCustomPaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer6);
                return Unit.INSTANCE;
            case 6:
                ComposerImpl composer7 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                ByteStreamsKt.ListSupportingTextSmallPaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer7);
                return Unit.INSTANCE;
            case 7:
                ComposerImpl composer8 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                ByteStreamsKt.ListSupportingTextLargePaddingPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer8);
                return Unit.INSTANCE;
            case 8:
                ComposerImpl composer9 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Case 8 is the only one that calls into CloseableKt.
                CloseableKt.MediumTopAppBarPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer9);
                return Unit.INSTANCE;
            case 9:
                ComposerImpl composer10 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 9 to 11 call FileUtils. Case 11's ContentToPreview shares its name with
                // the default branch's target, but the class qualifier makes them different
                // functions.
                FileUtils.ModalBottomSheetLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer10);
                return Unit.INSTANCE;
            case 10:
                ComposerImpl composer11 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                FileUtils.ModalBottomSheetDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer11);
                return Unit.INSTANCE;
            case 11:
                ComposerImpl composer12 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                FileUtils.ContentToPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer12);
                return Unit.INSTANCE;
            case 12:
                ComposerImpl composer13 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // DurationKt here, like Objects in case 19, Handshake$Companion in case 25 and
                // Headers$Companion in case 26, supplies just one target to this switch.
                DurationKt.RadioButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer13);
                return Unit.INSTANCE;
            case 13:
                ComposerImpl composer14 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 13 to 18 cover the JvmClassMappingKt search-bar states. Their numbers do
                // not follow the order of the state names, so look a case up by its number.
                JvmClassMappingKt.SearchBarActiveNoneQueryPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer14);
                return Unit.INSTANCE;
            case 14:
                ComposerImpl composer15 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                JvmClassMappingKt.SearchBarActiveWithContentPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer15);
                return Unit.INSTANCE;
            case 15:
                ComposerImpl composer16 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                JvmClassMappingKt.SearchBarActiveWithQueryPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer16);
                return Unit.INSTANCE;
            case 16:
                ComposerImpl composer17 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                JvmClassMappingKt.SearchBarActiveWithQueryNoBackButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer17);
                return Unit.INSTANCE;
            case 17:
                ComposerImpl composer18 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                JvmClassMappingKt.SearchBarInactivePreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer18);
                return Unit.INSTANCE;
            case 18:
                ComposerImpl composer19 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                JvmClassMappingKt.SearchBarActiveWithNoResultsPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer19);
                return Unit.INSTANCE;
            case 19:
                ComposerImpl composer20 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Objects.SlidersPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer20);
                return Unit.INSTANCE;
            case 20:
                ComposerImpl composer21 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 20 to 24 call the Cookie$Companion snackbar variants, one function per
                // number.
                Cookie$Companion.SnackbarPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer21);
                return Unit.INSTANCE;
            case 21:
                ComposerImpl composer22 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Cookie$Companion.SnackbarWithActionAndCloseButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer22);
                return Unit.INSTANCE;
            case 22:
                ComposerImpl composer23 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Cookie$Companion.SnackbarWithActionOnNewLineAndCloseButtonPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer23);
                return Unit.INSTANCE;
            case 23:
                ComposerImpl composer24 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Cookie$Companion.SnackbarWithActionPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer24);
                return Unit.INSTANCE;
            case 24:
                ComposerImpl composer25 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Cookie$Companion.SnackbarWithActionOnNewLinePreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer25);
                return Unit.INSTANCE;
            case 25:
                ComposerImpl composer26 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Handshake$Companion also holds Surface_T9BRK9s, the target of SurfaceLambda0.
                Handshake$Companion.SurfacePreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer26);
                return Unit.INSTANCE;
            case 26:
                ComposerImpl composer27 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                Headers$Companion.SwitchPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer27);
                return Unit.INSTANCE;
            case 27:
                ComposerImpl composer28 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Cases 27 and 28 and the default branch all call UrlUtils.
                UrlUtils.TextFieldsDarkPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer28);
                return Unit.INSTANCE;
            case 28:
                ComposerImpl composer29 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                UrlUtils.TextFieldsLightPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer29);
                return Unit.INSTANCE;
            default:
                // Reached for classId 29 and for every value outside 0 to 28, so an unexpected
                // classId calls UrlUtils.ContentToPreview rather than raising an error.
                ComposerImpl composer30 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                UrlUtils.ContentToPreview(AnchoredGroupPath.updateChangedFlags(this.changed | 1), composer30);
                return Unit.INSTANCE;
        }
    }
}
